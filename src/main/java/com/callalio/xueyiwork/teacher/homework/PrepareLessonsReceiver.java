package com.callalio.xueyiwork.teacher.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the filter values broadcast by the courseware list to the lessons tab.
 */
class PrepareLessonsReceiver extends BroadcastReceiver {
	final PrepareLessonsFragment fragment;

	PrepareLessonsReceiver(PrepareLessonsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.applyIntentExtras(intent);
	}
}
