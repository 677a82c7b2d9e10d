/*
 * Sends the back-home broadcast through the given activity when the home button is tapped; unlike
 * the class button, it does not dismiss the popup itself.
 */
package com.callalio.xueyiwork.teacher.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
	
	final MoreMenuPopup menu;
	final Activity activity;
	
	HomeClickListener(MoreMenuPopup popup, Activity activity) {
		super();
		menu = popup;
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// Receivers only get this broadcast if their filter registers this exact action string.
		intent.setAction("com.callalio.xueyiwork.teacher.backHomePage");
		activity.sendBroadcast(intent);
	}
}
