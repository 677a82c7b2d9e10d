/*
 * Fetches the classes for the activity's user, material, grade and type on a worker thread, stores
 * the list on the activity, and tells the handler which view to show.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

// 加载作业班级，用于设置作业
class LoadHomeworkClassesThread extends Thread {
	
	SetAsHomeworkActivity activity;
	
	LoadHomeworkClassesThread(SetAsHomeworkActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		super.run();
		
		TeacherApiClient client = new TeacherApiClient(activity.context);
        activity.homeworks = 
        		client.getHomeworkClasses(activity.userId, activity.teachMaterialId, activity.gradeId, activity.trType);
        // A null list and an empty list both send 1, which shows the status text instead of the
        // list; 0 builds the adapter from the stored list.
        if (activity.homeworks != null && activity.homeworks.size() > 0) {
        	activity.loadHandler.sendEmptyMessage(0);
        } else {
        	activity.loadHandler.sendEmptyMessage(1);
        }
	}
}
