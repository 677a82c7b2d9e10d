/*
 * Yes-button handler for the dialog that showChooseDialog builds. It opens
 * ChoosePackageTypeActivity through the owning fragment, then dismisses the dialog it was given.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.ChoosePackageTypeActivity;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

class ChoosePackageClickListener2 implements View.OnClickListener {

	final VideoSelectFragment owner;
	final CustomDialog dialog;


	ChoosePackageClickListener2(VideoSelectFragment owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.context, ChoosePackageTypeActivity.class);
		owner.startActivity(intent);
		dialog.dismiss();
	}

}
