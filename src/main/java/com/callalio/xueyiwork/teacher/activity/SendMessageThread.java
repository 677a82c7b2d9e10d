package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

// 发送消息线程
class SendMessageThread extends Thread {

	String text;
	int code;
	String extra;
	String title;
	String subject;
	// 上下文
	SendMsgActivity activity;
	
	SendMessageThread(SendMsgActivity activity, String text, int code, String title, String subject, String extra) {
		this.activity = activity;
		this.text = text;
		this.code = code;
		this.title = title;
		this.subject = subject;
		this.extra = extra;
	}
	
	/**
	 * Runs the upload off the UI thread. audioDir and audioFilePath are read from the activity at
	 * run time, and code is sent as text, e.g. 3 becomes "3".
	 */
	public void run() {
		super.run();
		
		TeacherApiClient client = new TeacherApiClient(activity.context);
		client.sendAudioComment(activity.audioDir, text, code + "", title, subject, activity.audioFilePath, extra);
	}
}
