package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the version screen once a material has been added, or when going back home.
 */
class VersionReceiver extends BroadcastReceiver {
	final AddTeachMaterialVersion activity;

	VersionReceiver(AddTeachMaterialVersion activity) {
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
