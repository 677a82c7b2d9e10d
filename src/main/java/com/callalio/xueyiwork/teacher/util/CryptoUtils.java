/*
 * Derives a 16-character AES key from three request identifiers and decrypts byte arrays with it;
 * makeKey's output fits decryptAes because its 16 characters encode to 16 UTF-8 bytes, an AES-128
 * key length.
 */
package com.callalio.xueyiwork.teacher.util;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("DefaultLocale")
public class CryptoUtils {

	/**
	 * Hashes "objectIdentifier@paperNo_requestId" as UTF-8 with MD5, writes the 16 digest bytes as
	 * 32 lowercase hex digits with each byte zero-padded (0x0a gives "0a"), then keeps the first
	 * 16 digits, the first 8 digest bytes, uppercased.
	 */
	public static String makeKey(String objectIdentifier, String paperNo, String requestId) {
		String decryptKey = objectIdentifier + "@" + paperNo + "_" + requestId;
		MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
			md5.reset();
			md5.update(decryptKey.getBytes("utf-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        assert md5 != null;
        byte[] byteArray = md5.digest();    
        StringBuilder hexValue = new StringBuilder();    
        for (int i = 0; i < byteArray.length; i++) {
           int val = ((int) byteArray[i]) & 0xff;
           if (val < 16) {
              hexValue.append("0").append(Integer.toHexString(val));
           } else {
              hexValue.append(Integer.toHexString(val));
           }
        }
        decryptKey = hexValue.toString().substring(0, 16).toUpperCase();
		return decryptKey;
	}

	/**
	 * Uses AES in ECB mode with PKCS7 padding; any failure, such as a wrong key length or bad
	 * padding, is printed and yields null instead of throwing.
	 */
	public static byte[] decryptAes(byte[] src, String decryptKey) {
		byte[] result = null;  
        try {  
            byte[] enCodeFormat = decryptKey.getBytes("utf-8");  
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");  
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);  
            result = cipher.doFinal(src);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }
		return result;
	}

}
