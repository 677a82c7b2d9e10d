/*
 * Click listener that only closes the CustomDialog it was built with; it also keeps a reference to
 * a VideoSelectFragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

class VideoPackageDismissClickListener implements View.OnClickListener {

	final VideoSelectFragment owner;
	final CustomDialog dialog;


	VideoPackageDismissClickListener(VideoSelectFragment owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
