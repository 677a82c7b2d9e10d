/*
 * Keeps the arrange settings screen in step with broadcasts. A back-home action closes it, and
 * three time actions copy a string extra into the start, end or open-answer view; other actions
 * are ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ArrangeOtherSetReceiver extends BroadcastReceiver {
	final ArrangeOtherSetActivity activity;

	ArrangeOtherSetReceiver(ArrangeOtherSetActivity otherSetActivity) {
		activity = otherSetActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		} else if (action.equals("com.callalio.xueyiwork.teacher.setStartTime")) {
			String time = intent.getStringExtra("TIME");
			activity.startTimeView.setText(time);
		} else if (action.equals("com.callalio.xueyiwork.teacher.setEndTime")) {
			String time = intent.getStringExtra("TIME");
			activity.endTimeView.setText(time);
		} else if (action.equals("com.callalio.xueyiwork.teacher.setOpenAnswerTime")) {
			// Start and end times share the TIME extra, but this action reads its own
			// OPEN_ANSWER_TIME key.
			String time = intent
				.getStringExtra("OPEN_ANSWER_TIME");
			activity.openAnswerView.setText(time);
		}
	}
};
