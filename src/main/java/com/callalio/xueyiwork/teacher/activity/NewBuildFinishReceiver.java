package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the knowledge-point tree once the homework is saved, or when going back home.
 */
class NewBuildFinishReceiver extends BroadcastReceiver {
	final NewBuildActivity activity;

	NewBuildFinishReceiver(NewBuildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.HomeworkContent.finishActivity")
				|| action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
