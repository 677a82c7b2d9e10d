/*
 * Radio-button handler in the view-answers-time dialog. It maps the chosen button to a code, asks
 * the adapter to save it for the class, and then closes the dialog.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.UserClassBean;

class ViewAnswersTimeClickListener implements View.OnClickListener {
	private final UserClassAdapter adapter;
	private String classId;
	private String isScan;
	private String viewAnswersTime;
	private UserClassBean bean;

	ViewAnswersTimeClickListener(UserClassAdapter adapter, String classId, String isScan,
			UserClassBean bean){
		this.adapter=adapter;
		this.classId=classId;
		this.isScan=isScan;
		this.bean=bean;
	}
	@Override
	public void onClick(View v) {
		// Button to code: 48 h gives "1", 24 h gives "2", 12 h gives "3", after the first scan
		// gives "0", now gives "4". These match the codes the adapter displays.
		switch (v.getId()) {
		case R.id.rb_view_answers_time_48:
			viewAnswersTime = "1";
			break;
		case R.id.rb_view_answers_time_24:
			viewAnswersTime = "2";
			break;
		case R.id.rb_view_answers_time_12:
			viewAnswersTime = "3";
			break;
		case R.id.rb_view_answers_time_0:
			viewAnswersTime = "0";
			break;
		case R.id.rb_view_answers_time_now:
			viewAnswersTime = "4";
			break;
		}
		// An id outside these five leaves viewAnswersTime at its previous value, or null on a
		// first click.
		adapter.updateViewAnswersTime(classId, isScan, viewAnswersTime, bean);
		// The dialog is dismissed right after the request is started, without waiting for the
		// server reply.
		adapter.dialog.dismiss();
	}

}
