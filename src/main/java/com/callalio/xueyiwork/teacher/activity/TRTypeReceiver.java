package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the type screen once a TR book has been added, or when going back home.
 */
class TRTypeReceiver extends BroadcastReceiver {
	final ChooseTRTypeActivity activity;

	TRTypeReceiver(ChooseTRTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.addTeachMaterial")
				|| action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
