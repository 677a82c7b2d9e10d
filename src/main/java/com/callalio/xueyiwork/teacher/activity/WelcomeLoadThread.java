/*
 * Checks the database off the main thread, sets isDbChecked, and then sends message 1 to the jump
 * handler.
 */
package com.callalio.xueyiwork.teacher.activity;

class WelcomeLoadThread extends Thread {
	final WelcomeAty activity;

	WelcomeLoadThread(WelcomeAty welcomeAty) {
		activity = welcomeAty;
	}

	@Override
	public void run() {
		super.run();
		activity.checkDatabase();
		activity.isDbChecked = true;
		activity.jumpHandler.sendEmptyMessage(1);
	}
}
