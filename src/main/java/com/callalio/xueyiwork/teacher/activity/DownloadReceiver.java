/*
 * Handles two action strings and ignores all others. A finished download redraws the rows of
 * SoftDownloadList's static adapter, and the back-to-home action finishes the held list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 资料列表的广播接收：下载完成后刷新按钮状态，返回首页时关闭
 */
class DownloadReceiver extends BroadcastReceiver {
	final SoftDownloadList activity;

	DownloadReceiver(SoftDownloadList activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("android.intent.action.DownloadReceiver")) {
			// The adapter is reached through the class, not through the held activity.
			SoftDownloadList.softAdapter.notifyDataSetChanged();
		} else if (action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
