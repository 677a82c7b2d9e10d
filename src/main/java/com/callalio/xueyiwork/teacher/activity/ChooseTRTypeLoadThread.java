/*
 * Loads the TR type list off the main thread into activity.trTypes. It sends dataHandler 1 for a
 * null or empty result and 0 otherwise; trTypes is assigned first because the handler reads it.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class ChooseTRTypeLoadThread extends Thread {
	final ChooseTRTypeActivity activity;

	ChooseTRTypeLoadThread(ChooseTRTypeActivity chooseTRTypeActivity) {
		this.activity = chooseTRTypeActivity;
	}

	@Override
	public void run() {
		super.run();
		TeacherApiClient client = new TeacherApiClient(activity.context);
		activity.trTypes = client.getTrTypes();
		if (activity.trTypes == null || activity.trTypes.size() <= 0) {
			activity.dataHandler.sendEmptyMessage(1);
		} else {
			activity.dataHandler.sendEmptyMessage(0);
		}
	}
}
