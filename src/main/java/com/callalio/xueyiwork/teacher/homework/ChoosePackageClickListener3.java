/*
 * Starts ChoosePackageTypeActivity from the homework data list fragment, building the intent with
 * the fragment's stored context, and then dismisses the dialog the button belongs to.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.ChoosePackageTypeActivity;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

class ChoosePackageClickListener3 implements View.OnClickListener {
	final HomeworkDataListFragment fragment;
	final CustomDialog dialog;

	ChoosePackageClickListener3(HomeworkDataListFragment homeworkDataListFragment, CustomDialog chooseDialog) {
		fragment = homeworkDataListFragment;
		dialog = chooseDialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.context, ChoosePackageTypeActivity.class);
		fragment.startActivity(intent);
		dialog.dismiss();
	}
}
