/*
 * Worker thread that sends one class's scan permission and view-answers-time code to the server
 * for the screen's user. It posts message 2 on success or 3 on failure to the screen's handler,
 * with the clicked view as the payload.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class UpdateScanThread extends Thread {
	private final UserClassAdapter adapter;
	final String classId;
	final String isScan;
	final String viewAnswersTime;
	private final View view;

	UpdateScanThread(UserClassAdapter adapter, final String classId,
			final String isScan, final String viewAnswersTime, final View view) {
		this.adapter=adapter;
		this.classId = classId;
		this.isScan = isScan;
		this.viewAnswersTime = viewAnswersTime;
		this.view = view;
	}

	@Override
	public void run() {
		super.run();
		// The network call runs on this worker thread; the result reaches the UI only through the
		// handler.
		boolean success = new TeacherApiClient(adapter.activity.context).setScanStatus(
				adapter.activity.userId, classId, isScan, viewAnswersTime);
		if (success) {
			// Message.obtain takes a message from the shared pool instead of allocating one.
			Message updateMsg = Message.obtain();
			updateMsg.what = 2;
			updateMsg.obj = view;
			adapter.activity.handler.sendMessage(updateMsg);
		} else {
			Message updateMsg = Message.obtain();
			updateMsg.what = 3;
			updateMsg.obj = view;
			adapter.activity.handler.sendMessage(updateMsg);
		}
	}
}
