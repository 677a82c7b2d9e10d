/*
 * Popup action that switches the statistics screen into result mode, refreshes the pager so its
 * pages are rebuilt with that flag, and closes the popup.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.OnActionListener;

class StudentStatisticsDialogCallback implements OnActionListener {
	final StudentStatisticsActivity activity;
	final MoreMenuPopup dialog;

	StudentStatisticsDialogCallback(StudentStatisticsActivity activity, MoreMenuPopup dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onAction() {
		this.activity.inResultMode = true;
		// The pager adapter returns POSITION_NONE for every item, so this call rebuilds each page
		// with the new inResultMode value.
		this.activity.pagerAdapter.notifyDataSetChanged();
		this.dialog.dismiss();
	}
}
