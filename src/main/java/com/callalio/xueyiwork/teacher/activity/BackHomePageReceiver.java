/*
 * Keeps the HomeworkContentActivity given at construction and calls finish on it only for the
 * exact back-to-home action; every other broadcast is ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the homework content when going back home.
 */
class BackHomePageReceiver extends BroadcastReceiver {
	final HomeworkContentActivity activity;

	BackHomePageReceiver(HomeworkContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only this one action string is checked.
		if (action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
