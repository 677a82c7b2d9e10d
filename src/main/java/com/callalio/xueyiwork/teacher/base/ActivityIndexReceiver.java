/*
 * Calls the stored activity's onIndexReceived hook when a broadcast arrives whose "index" extra is
 * 0.
 */
package com.callalio.xueyiwork.teacher.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class ActivityIndexReceiver extends BroadcastReceiver {
	BasicMainPagerFramentAty activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		int index = intent.getExtras().getInt("index");
		LogUtil.logWithTag("index", intent.getExtras().getInt("index") + "");
		// Bundle.getInt returns 0 for a missing key, so extras without "index" also trigger the
		// hook.
		if (index == 0)
			ActivityIndexReceiver.this.activity.onIndexReceived();
	}
}
