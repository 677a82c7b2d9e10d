/*
 * Runs on the timer's thread and only posts a what=1 message, so the paired handler does its size
 * check and drawing on its own thread.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CategoryTimedMessageTask extends TimerTask {
	final AnalyzeAdapter owner;
	final Handler handler;

	CategoryTimedMessageTask(AnalyzeAdapter adapter, Handler handler) {
		owner = adapter;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}
}
