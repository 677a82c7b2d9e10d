package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the homework data screen on its own action (a student's result was changed) and when
 * going back home.
 */
class DataDetailsReceiver extends BroadcastReceiver {
	final DataDetailsActivity activity;

	DataDetailsReceiver(DataDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.DataDetailsActivity")
				|| action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
