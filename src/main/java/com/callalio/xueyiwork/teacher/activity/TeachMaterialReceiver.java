package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the shelves once a material has been added; closes the screen when going back home.
 */
class TeachMaterialReceiver extends BroadcastReceiver {
	final MyTeachMaterialActivity activity;

	TeachMaterialReceiver(MyTeachMaterialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.addTeachMaterial")) {
			activity.loadDivides();
		} else if (action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
