/*
 * Keeps the ChangeQuesTitleActivity it was built with and finishes it when the action equals the
 * back-to-home string exactly; other actions change nothing.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the title editor when going back home.
 */
class ChangeQuesTitleReceiver extends BroadcastReceiver {
	final ChangeQuesTitleActivity activity;

	ChangeQuesTitleReceiver(ChangeQuesTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// No other action is handled.
		if (action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
