package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the package screen on the back-to-home broadcast and on the finish action sent after a
 * payment.
 */
class PackageTypeReceiver extends BroadcastReceiver {

	final ChoosePackageTypeActivity activity;

	PackageTypeReceiver(ChoosePackageTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.callalio.xueyiwork.teacher.ChoosePackageSubjectActivity.finishActivity")
				|| action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
