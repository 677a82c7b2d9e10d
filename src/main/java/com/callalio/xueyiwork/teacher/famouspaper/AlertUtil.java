/*
 * Builds and shows a cancelable two-button alert for a message: the negative button gets a
 * FinishOnClickListener for the same context and the positive one a DialogCancelListener. Any
 * exception thrown while showing it is printed, not passed to the caller.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.app.AlertDialog;
import android.content.Context;

import com.callalio.xueyiwork.teacher.R;

public class AlertUtil {

	public static void showAlert(Context ctx, String message, int showFlag) {
		String exit = ctx.getResources().getString(R.string.Error);
		String retry = ctx.getResources().getString(R.string.Retry);
		// A showFlag of 0 keeps the Error/Retry labels, and any other value switches to
		// ReturnUserHome/Continue; the button listeners are the same in both cases.
		if (showFlag != 0) {
			exit = ctx.getResources().getString(R.string.ReturnUserHome);
			retry = ctx.getResources().getString(R.string.Continue);
		}
		AlertDialog.Builder build = new AlertDialog.Builder(ctx);
		build.setMessage(message);
		build.setCancelable(true);
		build.setNegativeButton(exit, new FinishOnClickListener(ctx));
		build.setPositiveButton(retry, new DialogCancelListener());
		try {
			build.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
