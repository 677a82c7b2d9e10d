/*
 * Handles the positive button of MyCenterFragment's no-network dialog by opening system settings.
 * On API levels above 10 it opens the general settings screen, and on older levels the wireless
 * settings screen.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

/**
 * 打开设置监听器
 */
class OpenSettingsClickListener implements DialogInterface.OnClickListener {
	final MyCenterFragment owner;

	OpenSettingsClickListener(MyCenterFragment homeworkFragment) {
		this.owner = homeworkFragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (Build.VERSION.SDK_INT > 10) {
			owner.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		} else {
			owner.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}
