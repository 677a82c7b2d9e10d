package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/**
 * Fetches statistics off the UI thread and reports through the handler: 1 for a non-empty list, 2
 * for a null or empty one or a failed load.
 */
class StatisticsLoadThread extends Thread {
	final StudentStatisticsFragment outer;

	StatisticsLoadThread(StudentStatisticsFragment outer){
		this.outer=outer;
	}

	@Override
	public void run(){
		try {
			TeacherApiClient apiClient = new TeacherApiClient(outer.getActivity());
			outer.students = apiClient.getStudentStatistics(outer.homeworkId, outer.homeworkAssignId,
					outer.classId, outer.isOtherHomework);
			if (outer.students != null && outer.students.size() > 0) {
				outer.handler.sendEmptyMessage(1);
			} else {
				outer.handler.sendEmptyMessage(2);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			outer.handler.sendEmptyMessage(2);
		}
	}
}
