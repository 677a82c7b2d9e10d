/*
 * Saves the selected grade to the server off the UI thread and reports the result to the list's
 * handler. It reads grade, subject, edition and user id back from preferences, so the click
 * listener must store them before it starts this thread.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class PrepareGradeSaveThread extends Thread {
	final PrepareLessonsItemClickListener parent;

	PrepareGradeSaveThread(PrepareLessonsItemClickListener parent) {
		this.parent = parent;
	}

	public void run() {
		super.run();
		String gradeName = PrefsHelper.getString2("gradeName");
		String subjectClassName = PrefsHelper.getString2("subjectClassName");
		String teach_edition = PrefsHelper.getString2("teach_edition");
		String userId = PrefsHelper.getString2("xueyiteacher_userId");
		// The request is a blocking network call, which is why it runs on this worker thread
		// instead of the UI thread.
		String status = new TeacherApiClient(parent.list.context).queryTeachMaterialBank(userId, subjectClassName, teach_edition, gradeName);
		// A null result or "false" posts 1 and "true" posts 0. Any other string posts nothing, so
		// the handler is never called for that case.
		if ((status == null) || (status.equals("false"))) {
			parent.list.messageHandler.sendEmptyMessage(1);
		} else if (status.equals("true")) {
			parent.list.messageHandler.sendEmptyMessage(0);
		}
	}

}
