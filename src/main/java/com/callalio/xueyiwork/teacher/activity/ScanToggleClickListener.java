/*
 * Click handler for a class's scan toggle. It flips the bean's scan flag locally, then asks the
 * adapter to send the new state to the server, together with the bean's current view-answers-time
 * code.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.UserClassBean;

class ScanToggleClickListener implements View.OnClickListener {
	private final UserClassAdapter adapter;
	private final UserClassBean bean;
	private final String classId;

	ScanToggleClickListener(UserClassAdapter adapter, UserClassBean bean, String classId){
		this.adapter=adapter;
		this.bean=bean;
		this.classId=classId;
	}
	@Override
	public void onClick(View v) {
		String viewAnswersTime = bean.getViewAnswersTime();
		String temp;
		// The flag is flipped before the request, so the "1" or "0" sent is the new state and not
		// the old one.
		if (bean.isScan()) {
			bean.setIsScan(false);
			temp = "0";
		} else {
			bean.setIsScan(true);
			temp = "1";
		}
		final String isScan = temp;
		// The clicked view is passed along so a failure reply can reach the same toggle.
		adapter.updateScanState(classId, isScan, viewAnswersTime, v);
	}

}
