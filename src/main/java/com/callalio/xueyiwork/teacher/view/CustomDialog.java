package com.callalio.xueyiwork.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that shows the given view as its whole content, in the given style.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, View content, int theme) {
		super(context, theme);
		setContentView(content);
	}
}
