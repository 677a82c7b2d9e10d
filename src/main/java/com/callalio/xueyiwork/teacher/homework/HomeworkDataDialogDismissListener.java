/*
 * Click listener for a dialog's cancel button that only dismisses the dialog it was built with.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

/**
 * The cancel action for the chooser only dismisses the dialog.
 */
class HomeworkDataDialogDismissListener implements View.OnClickListener {
	final HomeworkDataListFragment fragment;
	final CustomDialog dialog;

	HomeworkDataDialogDismissListener(HomeworkDataListFragment homeworkDataListFragment, CustomDialog chooseDialog) {
		fragment = homeworkDataListFragment;
		dialog = chooseDialog;
	}

	@Override
	public void onClick(View v) {
		// Only closes the dialog; no choice or load follows a cancel.
		dialog.dismiss();
	}
}
