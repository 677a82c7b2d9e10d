/*
 * Fetches the user's lesson preparations on a background thread. Each one is filed into the
 * divideBeans group with the same subject id, and the non-empty groups are copied into
 * displayList. It then posts 0 when there is anything to show, or 1 when there is nothing.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.bean.PrepareLessonsBean;
import com.callalio.xueyiwork.teacher.bean.PrepareLessonsDivideBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.util.ArrayList;
import java.util.List;

class PrepareLessonsLoadThread extends Thread {
	final MyPrepareLessons lessons;
	
	PrepareLessonsLoadThread(MyPrepareLessons lessons) {
		this.lessons = lessons;
	}
	
	@Override
	public void run() {
		super.run();
		TeacherApiClient apiClient = new TeacherApiClient(lessons.context);
		List<PrepareLessonsBean> prepareLessonsBeans = apiClient.getPrepareLessons(lessons.userId);
		if (prepareLessonsBeans == null) {
			// A null reply is treated as an empty list, which ends in message 1.
			prepareLessonsBeans = new ArrayList<PrepareLessonsBean>();
		}
		for (PrepareLessonsBean prepareLessons : prepareLessonsBeans) {
			int subjectId = prepareLessons.getSubjectId();
			for (PrepareLessonsDivideBean divideBean : lessons.divideBeans) {
				if (divideBean.getSubjectId() == subjectId) {
					divideBean.getPrepareLessonsBeanList().add(prepareLessons);
					// Each lesson goes only into the first matching group. A lesson whose subject
					// id matches no group is dropped.
					break;
				}
			}
		}
		// 移除空的
		for (PrepareLessonsDivideBean divideBean : lessons.divideBeans) {
			if (divideBean.getPrepareLessonsBeanList() != null && divideBean.getPrepareLessonsBeanList().size() > 0) {
				// displayList is appended to and not cleared, so it keeps whatever it already held
				// before this run.
				lessons.displayList.add(divideBean);
			}
		}
		
		if (lessons.displayList != null && lessons.displayList.size() > 0) {
			lessons.handler.sendEmptyMessage(0);
		} else {
			lessons.handler.sendEmptyMessage(1);
		}
	}
}
