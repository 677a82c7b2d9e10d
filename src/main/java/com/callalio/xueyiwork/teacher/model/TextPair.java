/*
 * Key-value string pair whose fields start empty rather than null.
 */
package com.callalio.xueyiwork.teacher.model;

public class TextPair {
	/**
	 * 键
	 */
	public String key;
	/**
	 * 值
	 */
	public String value;

	/**
	 * 构造方法
	 */
	public TextPair() {
		key = new String();
		value = new String();
	}
}
