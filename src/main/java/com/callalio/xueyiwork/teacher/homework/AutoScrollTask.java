/*
 * Timer task that posts message 0 to the fragment's handler, which advances the banner page, but
 * only while auto-scroll is on.
 */
package com.callalio.xueyiwork.teacher.homework;

import java.util.TimerTask;

/**
 * 滚动线程
 */
class AutoScrollTask extends TimerTask {

	final HomeworkFragment fragment;

	AutoScrollTask(HomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.timerRunning) {
			fragment.sendMessage(0);
		}
	}
}
