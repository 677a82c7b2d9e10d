/*
 * Background thread that sends year, term and subject id to the server's homework state query for
 * the activity's user. It reports the answer to the activity's handler.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class SaveTeachMaterialThread extends Thread {
	final MyTeachMaterialActivity activity;
	final int year;
	final int term;
	final int subjectId;

	SaveTeachMaterialThread(MyTeachMaterialActivity activity, int year, int term, int subjectId) {
		this.activity=activity;
		this.year = year;
		this.term = term;
		this.subjectId = subjectId;
	}

	@Override
	public void run() {
		// The numeric arguments are turned into strings by concatenation; for example, year 2
		// becomes "2".
		String result = new TeacherApiClient(activity.context)
				.queryHomeworkState(activity.userId, "" + year, "" + term, ""
						+ subjectId);
		// Message 3 is sent only for the exact string "true". A null result or any other text
		// sends message 2.
		if (result != null && result.equals("true")) {
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
