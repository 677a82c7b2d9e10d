package com.callalio.xueyiwork.teacher.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the homework list from page 1 when a homework was saved elsewhere.
 */
class HomeworkRefreshReceiver extends BroadcastReceiver {

	final UnusedHomeworkListFragment fragment;

	HomeworkRefreshReceiver(UnusedHomeworkListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.reloadHomework();
	}
}
