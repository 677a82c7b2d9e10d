package com.callalio.xueyiwork.teacher.activity;

import com.google.gson.reflect.TypeToken;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;

import java.util.List;

/**
 * Gson token for List<ClassStudentBean.Student>, which a class literal cannot express because of
 * erasure.
 */
class StudentListTypeToken2 extends TypeToken<List<ClassStudentBean.Student>> {
	final WrongScanResultActivity activity;

	StudentListTypeToken2(WrongScanResultActivity activity) {
		this.activity = activity;
	}
}
