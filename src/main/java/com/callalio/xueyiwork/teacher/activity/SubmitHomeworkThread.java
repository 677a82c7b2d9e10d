/*
 * A worker thread that uploads a homework with the given params, extras, key and secret, keeps the
 * returned bean in the activity's saveBean, and posts the outcome to loadHandler.
 */
package com.callalio.xueyiwork.teacher.activity;

import java.util.Map;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/***
 * HomeworkContentActivity 中使用的子线程，目的是为了进行网络请求与结果解析 
 * 上传作业的作用
 * 
 */
class SubmitHomeworkThread extends Thread {
	final Map params;
	final Map extras;
	final String key;
	final String secret;
	final HomeworkContentActivity activity;

	SubmitHomeworkThread(HomeworkContentActivity activity, Map params,
			Map extras, String key, String secret) {
		this.activity = activity;
		this.params = params;
		this.extras = extras;
		this.key = key;
		this.secret = secret;
	}

	@SuppressWarnings("unchecked")
	public void run() {
		activity.saveBean = (new TeacherApiClient(activity.context))
				.uploadHomework(params, extras, key, secret);
		// A null bean and an unsuccessful bean both post message 0, and only isSuccess posts 1;
		// saveBean is assigned before the message is sent.
		if (activity.saveBean == null) {
			activity.loadHandler.sendEmptyMessage(0);
		} else if (activity.saveBean.isSuccess()) {
			activity.loadHandler.sendEmptyMessage(1);
		} else {
			activity.loadHandler.sendEmptyMessage(0);
		}
	}
}
