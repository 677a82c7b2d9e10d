/*
 * A dialog key listener that consumes key code 4 (Android's KEYCODE_BACK) by returning true, so
 * the back key cannot dismiss the dialog.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements android.content.DialogInterface.OnKeyListener {

	final EditVideoInfoAty activity;
	BackKeyListener(EditVideoInfoAty activity) {
		super();
		this.activity = activity;
	}

	public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
		return i == 4;
	}
}
