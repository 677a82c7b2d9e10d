/*
 * Handles the add entry of the more-menu popup. It opens AddPrepareLessons with FROM_WHICH marking
 * this screen as the caller, then dismisses the popup.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;

import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.OnActionListener;

class PrepareLessonsAddListener implements OnActionListener {
	final MyPrepareLessons lessons;
	final MoreMenuPopup dialog;
	
	PrepareLessonsAddListener(MyPrepareLessons lessons, MoreMenuPopup dialog) {
		this.lessons = lessons;
		this.dialog = dialog;
	}
	
	@Override
	public void onAction() {
		Intent intent = new Intent(lessons, AddPrepareLessons.class);
		intent.putExtra("FROM_WHICH", "MY_PREPARE_LESSONS");
		lessons.startActivity(intent);
		dialog.dismiss();
	}
}
