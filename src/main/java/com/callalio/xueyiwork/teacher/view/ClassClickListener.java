/*
 * Opens the class chooser screen, using the more-menu popup's context, and then dismisses the
 * popup once the new activity has been started.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.ChooseMsgClassActivity;

class ClassClickListener implements View.OnClickListener {
	
	final MoreMenuPopup menu;
	
	ClassClickListener(MoreMenuPopup popup) {
		super();
		menu = popup;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(menu.context, ChooseMsgClassActivity.class);
		menu.context.startActivity(intent);
		
		menu.dismiss();
	}
}
