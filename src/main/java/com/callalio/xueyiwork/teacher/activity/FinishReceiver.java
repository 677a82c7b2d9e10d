package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the TR homework list once scanning is done, or when going back home.
 */
class FinishReceiver extends BroadcastReceiver {
	final ManualTRHomeworkActivity activity;

	FinishReceiver(ManualTRHomeworkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.ScanAnswerActivity.finishActivity")
				|| action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
