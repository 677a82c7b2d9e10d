package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class ViewClassLoadThread extends Thread {
	 
	final ViewClassActivity activity;
	
	ViewClassLoadThread(ViewClassActivity activity) {
		this.activity = activity;
	}

	@Override 
	public void run() {
		try {

			activity.students = new TeacherApiClient(activity.context).getClassStudents(activity.userId);
			// A null or empty list posts 1, which shows the empty view; an exception posts
			// 1 as well.
			if ((activity.students == null) || (activity.students.size() <= 0)) {
				activity.handler.sendEmptyMessage(1);
				return;
			}
			activity.handler.sendEmptyMessage(0);
			return;
		} catch (Throwable e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(1);
		}
	
	}
}
