/*
 * Calls the stored fragment's onIndexReceived hook when a broadcast's "index" extra is 0.
 */
package com.callalio.xueyiwork.teacher.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class FragmentIndexReceiver extends BroadcastReceiver {
	BaseFragment fragment;

	@Override
	public void onReceive(Context context, Intent intent) {
		int index = intent.getExtras().getInt("index");
		LogUtil.logWithTag("index", intent.getExtras().getInt("index") + "");
		// A missing "index" key also reads as 0, so such broadcasts also trigger the hook.
		if (index == 0)
			FragmentIndexReceiver.this.fragment.onIndexReceived();
	}
}
