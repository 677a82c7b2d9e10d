/*
 * Click handler for a dialog button. It leaves the current screen for the package-type chooser and
 * then closes the dialog. The fragment supplies both the context for the intent and the call that
 * starts the activity.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.ChoosePackageTypeActivity;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

class GoToPackageTypeClickListener implements View.OnClickListener {
	private final TeachingListFragment fragment;
	private final CustomDialog dialog;
	GoToPackageTypeClickListener(final TeachingListFragment fragment, final CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(final View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.context, ChoosePackageTypeActivity.class);
		fragment.startActivity(intent);

		dialog.dismiss();
	}

}
