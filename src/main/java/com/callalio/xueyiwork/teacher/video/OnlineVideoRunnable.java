/*
 * Task that, when run, calls toggleControls on the activity it was built with.
 */
package com.callalio.xueyiwork.teacher.video;

class OnlineVideoRunnable implements Runnable {

	final ActivityVideoOnlineYanQi activity;

	OnlineVideoRunnable(ActivityVideoOnlineYanQi act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.toggleControls();
	}
}
