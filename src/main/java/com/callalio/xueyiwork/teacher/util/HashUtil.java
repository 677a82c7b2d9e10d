/*
 * Turns a string into its MD5 digest, written as lowercase hex; hash is another name for md5.
 */
package com.callalio.xueyiwork.teacher.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex characters of the UTF-8 bytes: passwords and request signatures.
 */
public class HashUtil {

	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes each byte 0 to 255, and %02x pads it to two digits, so
				// byte -1 gives "ff" and 5 gives "05".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String hash(String text) {
		return md5(text);
	}
}
