package com.callalio.xueyiwork.teacher.view.sidebar;

import android.icu.text.Transliterator;

/**
 * Turns Chinese characters into their pinyin, lower case without tones or spaces, e.g. a name
 * "张三" gives "zhangsan". Latin letters and digits are kept as they are.
 */
public class CharacterParser {
	private static CharacterParser instance;
	private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	public String getPinyin(String text) {
		return toLatin.transliterate(text).replace(" ", "").toLowerCase();
	}
}
