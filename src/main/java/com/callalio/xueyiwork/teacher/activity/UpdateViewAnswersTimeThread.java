/*
 * Worker thread that saves a class's new view-answers-time code on the server, along with the
 * current scan flag. It posts message 4 on success or 5 on failure, carrying the code in arg1 and
 * the class bean in obj.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.bean.UserClassBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class UpdateViewAnswersTimeThread extends Thread {
	private final UserClassAdapter adapter;
	final String classId;
	final String isScan;
	final String viewAnswersTime;
	private final UserClassBean bean;

	UpdateViewAnswersTimeThread(UserClassAdapter adapter, final String classId,
			final String isScan, final String viewAnswersTime,
			final UserClassBean bean) {
		this.adapter=adapter;
		this.classId = classId;
		this.isScan = isScan;
		this.viewAnswersTime = viewAnswersTime;
		this.bean = bean;
	}

	@Override
	public void run() {
		super.run();
		// The same server call as the scan toggle is used; only the time code differs from the
		// stored value.
		boolean success = new TeacherApiClient(adapter.activity.context).setScanStatus(
				adapter.activity.userId, classId, isScan, viewAnswersTime);
		if (success) {
			Message updateMsg = Message.obtain();
			updateMsg.what = 4;
			// The code string is parsed as an int, so it must be numeric. A null or non-numeric
			// value throws on this thread before any message is sent.
			updateMsg.arg1 = Integer.valueOf(viewAnswersTime);
			updateMsg.obj = bean;
			adapter.activity.handler.sendMessage(updateMsg);
		} else {
			Message updateMsg = Message.obtain();
			updateMsg.what = 5;
			updateMsg.arg1 = Integer.valueOf(viewAnswersTime);
			// The failure handler only shows a toast, so the code and bean set here go unused on
			// that path.
			updateMsg.obj = bean;
			adapter.activity.handler.sendMessage(updateMsg);
		}
	}
}
