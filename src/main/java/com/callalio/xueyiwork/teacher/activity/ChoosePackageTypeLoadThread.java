/*
 * Fetches pay order info for activity.bankIndex off the main thread and stores it in
 * activity.payOrderInfo. It then sends payHandler 0 when the result is non-null, or 1 when it is
 * null.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class ChoosePackageTypeLoadThread extends Thread {
	final ChoosePackageTypeActivity activity;

	ChoosePackageTypeLoadThread(ChoosePackageTypeActivity choosePackageTypeActivity) {
		this.activity = choosePackageTypeActivity;
	}

	@Override
	public void run() {
		super.run();
		TeacherApiClient client = new TeacherApiClient(activity.context);
		activity.payOrderInfo = client.getPayOrderInfo(activity.bankIndex);
		if (activity.payOrderInfo == null)
			activity.payHandler.sendEmptyMessage(1);
		else
			activity.payHandler.sendEmptyMessage(0);
	}
}
