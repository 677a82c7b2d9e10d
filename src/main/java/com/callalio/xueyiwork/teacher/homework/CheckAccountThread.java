/*
 * Runs the account check on a worker thread when Next is pressed. It fetches the teacher's info by
 * the stored user id and posts exactly one code to owner.handler: 2 to open the video list, 3 to
 * offer the package dialog, and 4 when the fetch returns null.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.TeacherInfoBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;
import com.callalio.xueyiwork.teacher.util.TextHelper;

class CheckAccountThread extends Thread {

	final VideoSelectFragment owner;


	CheckAccountThread(VideoSelectFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		String userId = PrefsHelper.getString2("xueyiteacher_userId");
		TeacherInfoBean teacherInfo = new TeacherApiClient(owner.context).getTeacherInfo(userId);
		if (teacherInfo == null) {
			owner.handler.sendEmptyMessage(4);
		} else {
			if (teacherInfo.getBankDueDateList() != null && teacherInfo.getBankDueDateList().size() > 0) {
				owner.handler.sendEmptyMessage(2);
			} else {
				// With no bank due dates, the list still opens when compareSlashVersions of the
				// trial due date against the server date is zero or more; otherwise code 3 is
				// sent.
				if (TextHelper.compareSlashVersions(teacherInfo.getTrialDueDate(), teacherInfo.getServerDate()) >= 0) {
					owner.handler.sendEmptyMessage(2);
				} else {
					owner.handler.sendEmptyMessage(3);
				}
			}
		}
	}

}
