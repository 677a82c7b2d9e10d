/*
 * Subclassing Gson's TypeToken keeps the List<ScanAnswerBean> element type at runtime, so
 * ScanAnswerFragment can parse its answers JSON into typed beans.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.google.gson.reflect.TypeToken;
import com.callalio.xueyiwork.teacher.bean.ScanAnswerBean;

import java.util.List;

class AnswerListType extends TypeToken<List<ScanAnswerBean>> {

	final ScanAnswerFragment fragment;


	AnswerListType(ScanAnswerFragment scanAnswerFragment) {
		super();
		fragment = scanAnswerFragment;
	}

}
