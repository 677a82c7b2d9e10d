/*
 * Listens to the splash animation on WelcomeAty, where only the end matters; the start and repeat
 * callbacks do nothing.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Marks the splash animation as ended and tells the splash handler.
 */
class SplashAnimationListener implements AnimationListener {
	final WelcomeAty activity;

	SplashAnimationListener(WelcomeAty activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The flag is set before the message goes out because SplashHandler checks it together
		// with the database flag and moves on only when both are true.
		activity.isAnimationEnded = true;
		activity.jumpHandler.sendEmptyMessage(1);
	}
}
