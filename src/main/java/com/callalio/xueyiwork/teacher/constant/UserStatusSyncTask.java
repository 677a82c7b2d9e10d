package com.callalio.xueyiwork.teacher.constant;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/**
 * Tells the server, in the background, that the saved user is online again.
 */
class UserStatusSyncTask extends Thread {
	final XyApplication application;
	final String userId;

	UserStatusSyncTask(XyApplication application, String userId) {
		this.application = application;
		this.userId = userId;
	}

	@Override
	public void run() {
		new TeacherApiClient(application).syncUser(userId,
				PrefsHelper.getString2("xueyiteacher_userName"), "T", 0,
				PrefsHelper.getString2("xueyiteacher_schoolId"));
	}
}
