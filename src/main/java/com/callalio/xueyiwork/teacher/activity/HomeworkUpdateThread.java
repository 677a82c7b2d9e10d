/*
 * Background thread that sends one class's new homework flag to the server. It reports the outcome
 * through the activity's load handler: message 3 carries the bean, so the handler can flip its
 * flag, and message 4 carries the clicked toggle, so the handler can undo it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.SetAsHomeworkBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

// 设置作业线程
class HomeworkUpdateThread extends Thread {
	
	String classId;
	String isHomework;
	SetAsHomeworkBean bean;
	View view;
	
	SetAsHomeworkAdapter adapter;

	HomeworkUpdateThread(SetAsHomeworkAdapter adapter, 
			String classId, String isHomework, SetAsHomeworkBean bean, View view) {
		this.adapter = adapter;
		this.classId = classId;
		this.isHomework = isHomework;
		this.bean = bean;
		this.view = view;
	}

	public void run() {
		super.run();
		
		// The bean is not changed here; its flag is flipped only on the handler's thread, after
		// the server call reports success.
		if (new TeacherApiClient(adapter.activity.context).assignHomework(adapter.activity.userId, 
				adapter.activity.teachMaterialId, adapter.activity.gradeId, classId, adapter.activity.trType, isHomework)) {

			// 改变作业状态
			Message msg = Message.obtain();
			msg.what = 3;
			msg.obj = bean;
			
			adapter.activity.loadHandler.sendMessage(msg);			
		} else {
			Message msg = Message.obtain();
			msg.what = 4;
			msg.obj = view;
			
			adapter.activity.loadHandler.sendMessage(msg);
		}
	}
	
}
