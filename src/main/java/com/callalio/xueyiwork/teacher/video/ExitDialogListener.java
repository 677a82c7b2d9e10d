/*
 * Dismisses the dialog and then finishes the activity, whichever button was pressed.
 */
package com.callalio.xueyiwork.teacher.video;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ActivityVideoOnline activity;

    ExitDialogListener(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
