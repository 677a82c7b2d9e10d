package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the class choice once homework has been assigned, or when going back home.
 */
class ChooseClassReceiver extends BroadcastReceiver {
	final ChooseClassActivity activity;

	ChooseClassReceiver(ChooseClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.ArrangeOtherSetActivity.finishActivity")
				|| action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
