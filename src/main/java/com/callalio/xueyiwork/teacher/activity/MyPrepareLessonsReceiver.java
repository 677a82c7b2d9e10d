/*
 * Reacts to two broadcasts for the prepare-lessons screen. An add event rebroadcasts the download
 * action and shows the loading state; a back-home event closes the screen.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyPrepareLessonsReceiver extends BroadcastReceiver {
	final MyPrepareLessons lessons;
	
	MyPrepareLessonsReceiver(MyPrepareLessons lessons) {
		this.lessons = lessons;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Any other action has no effect.
		if (action.equals("com.callalio.xueyiwork.teacher.addPrepareLessons")) {
			Intent intent2 = new Intent();
			intent2.setAction("com.callalio.xueyiwork.fragment.prepareLessonsDownload");
			context.sendBroadcast(intent2);
			lessons.showLoading();
		} else if (action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			lessons.finish();
		}
	}
}
