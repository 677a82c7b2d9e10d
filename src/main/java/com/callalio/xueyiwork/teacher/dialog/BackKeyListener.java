/*
 * Handles key events on NetworkSettingsDialog so the back key closes the dialog and, when the
 * dialog was opened for an activity, finishes that activity as well.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final NetworkSettingsDialog dialog;

    BackKeyListener(NetworkSettingsDialog networksettingsdialog) {
        dialog = networksettingsdialog;
    }

    public boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        boolean flag = false;
        // Key code 4 is KeyEvent.KEYCODE_BACK; returning true consumes it, and every other key
        // returns false so the dialog handles it normally.
        if (i == 4) {
			dialog.dismiss();
			if (dialog.activity != null)
                dialog.activity.finish();
            flag = true;
        }
        return flag;
    }
}
