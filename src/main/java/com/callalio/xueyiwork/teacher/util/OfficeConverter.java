/*
 * Wraps one OfficeHelper per instance and turns every exception it throws into a fallback value: 0
 * for page counts and add results, null for PPT parsing.
 */
package com.callalio.xueyiwork.teacher.util;

import com.callalio.office.OfficeHelper;

import java.util.List;

public class OfficeConverter {
	private OfficeHelper helper = new OfficeHelper();

	public int getDocPageCount(String path, int i) {
		try {
			int k = helper.getDOCPage(path, i);
			return k;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public String getWordAndStyleUrl(String path, String path_wmf, int i, int j,
			int k) {
		String str_jpg="";
		try {
			str_jpg = helper.getWordAndStyle(path, path_wmf, i, j, k);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "file://" + str_jpg;
	}

	public int getAddWordAndStyleResult(String path, String path_wmf, int i,
			int j, int k) {
		try {
			int result = helper
					.getAddWordAndStyle(path, path_wmf, i, j, k);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}

	public List<String> parsePpt(String path) {
		try {
			return helper.pptParse(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
