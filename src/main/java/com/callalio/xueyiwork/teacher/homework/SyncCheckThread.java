/*
 * Background step of the sync-then-open flow. It calls the sync service off the main thread and
 * reports the outcome to the listener's handler as a message code: 4 when no result came back, 3
 * when the result is expired, and 2 otherwise.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.SyncReturnBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class SyncCheckThread extends Thread {
	final SyncPerformanceClickListener listener;

	SyncCheckThread(final SyncPerformanceClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		String schoolId = PrefsHelper.getString2("xueyiteacher_schoolId");
		SyncReturnBean bean = new TeacherApiClient(listener.adapter.fragment.context).syncUser(listener.adapter.fragment.userId, listener.adapter.fragment.userName, listener.adapter.fragment.userType, listener.position, schoolId);
		if (bean == null) {
			listener.handler.sendEmptyMessage(4);
		} else {
			if (bean.isExpire()) {//是否过期
				listener.handler.sendEmptyMessage(3);
			} else {
				listener.handler.sendEmptyMessage(2);
			}
		}
	}
}
