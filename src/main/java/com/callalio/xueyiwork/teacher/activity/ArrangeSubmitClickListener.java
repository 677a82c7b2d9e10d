/*
 * Holds the settings for one arrange submission and, on click, starts the upload only when the
 * network is connected. With no connection it shows a hint and leaves the dialog open so the user
 * can press again. Otherwise it closes the dialog and hands itself to a new ArrangeSubmitThread,
 * which reads these fields.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

class ArrangeSubmitClickListener implements View.OnClickListener {
	final ArrangeOtherSetActivity activity;
	final CustomDialog dialog;
	final String userId;
	final String homeworkId;
	final String startTime;
	final String endTime;
	final String openAnswerState;
	/**
	 * Sent to the server as the israndom form field.
	 */
	final int randomFlag;

	ArrangeSubmitClickListener(ArrangeOtherSetActivity otherSetActivity,
		CustomDialog customDialog, String uid, String homeworkId,
		String startTime, String endTime, String openAnswerState,
		int israndom) {
		activity = otherSetActivity;
		dialog = customDialog;
		userId = uid;
		this.homeworkId = homeworkId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.openAnswerState = openAnswerState;
		randomFlag = israndom;
	}

	public void onClick(View v) {
		if (!NetworkUtil.isConnected(activity)) {
			ToastUtil.show(activity.context, activity.context
				.getString(R.string.no_network_hint), Toast.LENGTH_SHORT);
		} else {
			dialog.dismiss();
			new ArrangeSubmitThread(this).start();
		}
	}
};
