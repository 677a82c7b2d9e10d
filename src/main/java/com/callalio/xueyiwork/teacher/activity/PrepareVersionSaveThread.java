/*
 * Saves the chosen grade, subject and edition for the current user off the UI thread and posts the
 * outcome to the version activity's handler. All four inputs come from preferences written by
 * PrepareVersionItemClickListener just before this thread starts.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class PrepareVersionSaveThread extends Thread {
	final PrepareVersionItemClickListener parent;

	PrepareVersionSaveThread(PrepareVersionItemClickListener parent) {
		this.parent = parent;
	}

	public void run() {
		super.run();
		String subjectClassName = PrefsHelper.getString2("subjectClassName");
		String gradeName = PrefsHelper.getString2("gradeName");
		String teach_edition = PrefsHelper.getString2("teach_edition");
		String userId = PrefsHelper.getString2("xueyiteacher_userId");
		String status = new TeacherApiClient(parent.activity.context).queryTeachMaterialBank(userId, subjectClassName, teach_edition, gradeName);
		// A null result or "false" posts 1 (failure) and "true" posts 0 (success). Any other reply
		// posts nothing, so the handler never runs for it.
		if ((status == null) || (status.equals("false"))) {
			parent.activity.messageHandler.sendEmptyMessage(1);
		} else if (status.equals("true")) {
			parent.activity.messageHandler.sendEmptyMessage(0);
		}
	}

}
