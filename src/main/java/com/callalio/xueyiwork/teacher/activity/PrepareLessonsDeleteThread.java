package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class PrepareLessonsDeleteThread extends Thread {
	final MyPrepareLessons lessons;
	final String lessonName;
	final String grade;
	final String subject;
	
	PrepareLessonsDeleteThread(MyPrepareLessons lessons, String lessonName, String grade, String subject) {
		this.lessons = lessons;
		this.lessonName = lessonName;
		this.grade = grade;
		this.subject = subject;
	}
	
	@Override
	public void run() {
		TeacherApiClient apiClient = new TeacherApiClient(lessons.context);
		String result = apiClient.deletePrepareLessons(lessons.userId, lessonName, grade, subject);
		// Only the reply "true" counts as deleted (message 4). Anything else, including null, is
		// reported as a failure (message 2).
		if (result != null && result.equals("true")) {
			lessons.handler.sendEmptyMessage(4);
		} else {
			lessons.handler.sendEmptyMessage(2);
		}
	}

}
