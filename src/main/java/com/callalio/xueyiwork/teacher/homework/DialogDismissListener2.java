package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

/**
 * The cancel action for the chooser only dismisses the dialog.
 */
class DialogDismissListener2 implements View.OnClickListener {
	final HomeworkListFragment4 fragment;
	final CustomDialog dialog;

	DialogDismissListener2(HomeworkListFragment4 homeworkListFragment4, CustomDialog chooseDialog) {
		fragment = homeworkListFragment4;
		dialog = chooseDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
