/*
 * Background thread that fetches the user's classes from the server into the activity's
 * userClasses field. It then sends handler message 0 when at least one class came back, or 1 when
 * the result is null or empty.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadUserClassesThread extends Thread {
	private final MySetActivity activity;

	LoadUserClassesThread(MySetActivity activity) {
		this.activity=activity;
	}
	@Override
	public void run() {
		super.run();
		activity.userClasses = new TeacherApiClient(
				activity.context).getUserClasses(activity.userId);
		if (activity.userClasses != null && activity.userClasses.size() > 0)
			activity.handler.sendEmptyMessage(0);
		else
			activity.handler.sendEmptyMessage(1);
	}
}
