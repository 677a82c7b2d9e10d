package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the add-lessons screens once a lesson has been added, or when going back home.
 */
class PrepareLessonsReceiver extends BroadcastReceiver {
	final Activity activity;

	PrepareLessonsReceiver(AddPrepareLessons activity) {
		this.activity = activity;
	}

	PrepareLessonsReceiver(SoftPrepareLessonsList activity) {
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
