/*
 * Passes a tap on the popup's action button to the OnActionListener the popup holds at that
 * moment, and does nothing when none is set.
 */
package com.callalio.xueyiwork.teacher.view;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	
	final MoreMenuPopup menu;
	
	ActionClickListener(MoreMenuPopup popup) {
		super();
		menu = popup;
	}
	
	@Override
	public void onClick(View v) {
		if (menu.listener != null) {
			menu.listener.onAction();
		}
	}
}
