/*
 * Keeps the MySetActivity passed in and finishes it only when the action string matches exactly;
 * any other action does nothing.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the settings screen on the back-to-home broadcast.
 */
class MySetReceiver extends BroadcastReceiver {

	final MySetActivity activity;

	MySetReceiver(MySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
