/*
 * Drains an InputStream into memory in 1024-byte chunks, closes it, and decodes the bytes with the
 * platform default charset; an IOException yields an empty string.
 */
package com.callalio.xueyiwork.teacher.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
	

	
	/**
	 * 从流中读取字符串
	 */
	public static String readStreamToString(InputStream inputStream){
		byte[] buffer = null;
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] temp = new byte[1024];
			int lenth = -1;
			while((lenth  = inputStream.read(temp)) != -1){
				outputStream.write(temp, 0, lenth);
			}
			
			inputStream.close();
			outputStream.close();
			buffer = outputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return new String(buffer);
	}
}
