/*
 * Loads the class tree for activity.userId off the main thread and stores it in
 * activity.treeElements. It then signals dataHandler with 0 for a non-empty tree, or 1 for a null
 * tree, an empty tree or any Throwable.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class ChooseMsgClassLoadThread extends Thread {

	final ChooseMsgClassActivity activity;

	ChooseMsgClassLoadThread(ChooseMsgClassActivity chooseMsgClassActivity) {
		this.activity = chooseMsgClassActivity;
	}

	@Override
	public void run() {
		try {
			TeacherApiClient client = new TeacherApiClient(activity.context);
			// treeElements is assigned before the message is sent, because the handler reads it
			// when code 0 arrives.
			activity.treeElements = client.getClassTree(activity.userId);
			if (activity.treeElements == null
					|| activity.treeElements.size() == 0) {
				activity.dataHandler.sendEmptyMessage(1);
			} else {
				activity.dataHandler.sendEmptyMessage(0);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			activity.dataHandler.sendEmptyMessage(1);
		}
	}
}
