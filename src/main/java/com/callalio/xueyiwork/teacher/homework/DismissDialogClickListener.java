/*
 * Click handler that closes the dialog it was built with when the bound view is tapped, and does
 * nothing else.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

class DismissDialogClickListener implements View.OnClickListener {
	private final TeachingListFragment fragment;
	private final CustomDialog dialog;
	DismissDialogClickListener(final TeachingListFragment fragment, final CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
