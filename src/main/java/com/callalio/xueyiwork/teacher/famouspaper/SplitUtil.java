/*
 * Splits a string with String.split and returns the pieces as a fixed-size list backed by the
 * array, logging each piece on the way.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串工具类.
 * 
 * 
 */
public class SplitUtil {

	/**
	 * 按正则表达式切割成字符串列表.
	 * 
	 * @param regex
	 *            分隔用的正则表达式
	 * @param paramString
	 *            字符串
	 * @return 字符串列表
	 */
	public static List<String> splitToList(String regex, String paramString) {
		List<String> list = new ArrayList<String>();
		String s1[] = paramString.split(regex);
		for (int i = 0; i < s1.length; i++) {
			LogUtil.log("s-->" + s1[i]);
		}
		// Trailing empty strings are dropped, so "a,b,," split on "," gives [a, b]. Adding to or
		// removing from the returned list throws UnsupportedOperationException.
		return Arrays.asList(s1);
	}

}
