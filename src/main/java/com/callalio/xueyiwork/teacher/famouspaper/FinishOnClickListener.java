/*
 * Dialog button listener that closes the screen passed in. A null context is ignored, and any
 * non-null context must be an Activity or the cast throws ClassCastException.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 可以结束Activity的内部类OnClickListener.
 * 
 * 
 */
final class FinishOnClickListener implements DialogInterface.OnClickListener {
	final Context activity;
	
	FinishOnClickListener(Context paramContext) {
		this.activity = paramContext;
	}

	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		if (this.activity != null)
			((Activity) this.activity).finish();
	}
}
