/*
 * Dialog button listener for the login screen whose only action, for any button, is to dismiss the
 * clicked dialog.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    DismissDialogListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
