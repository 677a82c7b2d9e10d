/*
 * Click handler for a class row's scan area; it opens the adapter's view-answers-time dialog for
 * that class.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.UserClassBean;

class ScanRowClickListener implements View.OnClickListener {
	private final UserClassAdapter adapter;
	private final UserClassBean bean;
	private final String classId;

	ScanRowClickListener(UserClassAdapter adapter, UserClassBean bean, String classId){
		this.adapter=adapter;
		this.bean=bean;
		this.classId=classId;
	}
	

	@Override
	public void onClick(View v) {
		String temp;
		// The scan flag is only read and turned into "1" or "0" here, and the bean is not changed.
		if (bean.isScan()) {
			temp = "1";
		} else {
			temp = "0";
		}
		final String isScan = temp;
		adapter.showViewAnswersTimeDialog(classId, isScan, bean);
	}

}
