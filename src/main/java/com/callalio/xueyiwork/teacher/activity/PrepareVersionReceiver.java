package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the version screen once a lesson has been added, or when going back home.
 */
class PrepareVersionReceiver extends BroadcastReceiver {
	final SoftPrepareLessonsVersion activity;

	PrepareVersionReceiver(SoftPrepareLessonsVersion activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.addPrepareLessons")
				|| action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
