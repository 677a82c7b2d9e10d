/*
 * Runs the user sync for one homework bank off the UI thread. It sends the fragment's user id,
 * name and role, the bank id and the school id from preferences. The outcome reaches the clicked
 * item's handler as message 4 when there is no result, 3 when the result reports expiry, and 2
 * otherwise.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.SyncReturnBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class SyncThread extends Thread {
	final HomeworkItemClickListener3 listener;

	SyncThread(HomeworkItemClickListener3 homeworkItemClickListener3) {
		listener = homeworkItemClickListener3;
	}

	@Override
	public void run() {
		String schoolId = PrefsHelper.getString2("xueyiteacher_schoolId");
		TeacherApiClient api = new TeacherApiClient(listener.adapter.fragment.context);
		SyncReturnBean syncResult = api.syncUser(
				listener.adapter.fragment.userId, listener.adapter.fragment.userName,
				listener.adapter.fragment.userRole, listener.bankId, schoolId);
		if (syncResult == null) {
			listener.handler.sendEmptyMessage(4); // 异常
		} else if (syncResult.isExpire()) {
			listener.handler.sendEmptyMessage(3); // 过期
		} else {
			listener.handler.sendEmptyMessage(2); // 成功
		}
	}
}
