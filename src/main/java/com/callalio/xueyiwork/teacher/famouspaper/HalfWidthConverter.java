/*
 * Converts full-width text to half-width character by character: the ideographic space becomes an
 * ASCII space, and a character whose "unicode" encoding has 0xFF (-1) at index 3 is shifted into
 * ASCII; toHalfWidthKeepAngle can keep '＜' as it is.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import java.io.UnsupportedEncodingException;

// 全角转换为半角
public class HalfWidthConverter {
	/*
	 * "＜"不做转换
	 */
	public static final String toHalfWidthKeepAngle(String s, boolean angle)
			throws UnsupportedEncodingException {
		// 用StringBuffer，效率高
		StringBuffer sb = new StringBuffer("");
		// 遍历原始字符串
		for (int i = 0; i < s.length(); i++) {
			// 逐个取出要转换的字符
			String sub = s.substring(i, i + 1);
			// 如果是"＜"，则直接保留
			if (sub.equals("＜") && angle) {
				sb.append("＜");
				continue;
			}
			// 如果是"　"（空格），则转换为" "（半角空格）
			if (sub.equals("　")) {
				sb.append(" ");
				continue;
			}
			// 否则其他的字符全部用unicode编码，并转换
			byte[] b = sub.getBytes("unicode");
			// 全角字符
			if (b[3] == -1) {
				// 转换为普通字符
				b[2] = (byte) (b[2] + 32);
				// 第一个字节归零
				b[3] = 0;
				// 存入StringBuffer
				sb.append(new String(b, "unicode"));
			} else {
				sb.append(sub);
			}
		}
		return sb.toString();
	}

	/*
	 * "＜"转换为"<"
	 */
	public static final String toHalfWidth(String s)
			throws UnsupportedEncodingException {
		// 用StringBuffer，效率高
		StringBuffer sb = new StringBuffer("");
		// 遍历原始字符串
		for (int i = 0; i < s.length(); i++) {
			// 逐个取出要转换的字符
			String sub = s.substring(i, i + 1);
			// 如果是"　"（空格），则转换为" "（半角空格）
			if (sub.equals("　")) {
				sb.append(" ");
				continue;
			}
			// 否则其他的字符全部用unicode编码，并转换
			byte[] b = sub.getBytes("unicode");
			// 全角字符
			if (b[3] == -1) {
				// 转换为普通字符
				b[2] = (byte) (b[2] + 32);
				// 第一个字节归零
				b[3] = 0;
				// 存入StringBuffer
				sb.append(new String(b, "unicode"));
			} else {
				sb.append(sub);
			}
		}
		return sb.toString();
	}

}
