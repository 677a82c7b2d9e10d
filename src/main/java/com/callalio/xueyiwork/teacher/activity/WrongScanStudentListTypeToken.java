/*
 * Subclassing TypeToken captures List<ClassStudentBean.Student> at runtime, so Gson can turn a
 * JSON array into that generic list type.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.google.gson.reflect.TypeToken;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;

import java.util.List;

class WrongScanStudentListTypeToken extends TypeToken<List<ClassStudentBean.Student>> {
	final WrongScanResultActivity activity;

	WrongScanStudentListTypeToken(WrongScanResultActivity activity) {
		this.activity = activity;
	}
}
