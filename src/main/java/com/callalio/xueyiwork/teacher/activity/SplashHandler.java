package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Opens the login screen once both the database check and the splash animation are done; each of
 * them sends message 1 when it ends.
 */
class SplashHandler extends Handler {
	final WelcomeAty activity;

	SplashHandler(WelcomeAty activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.isDbChecked && activity.isAnimationEnded
				&& !activity.isFinishing()) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.finish();
		}
	}
}
