/*
 * Confirm button of WrongScanDialog: asks the result activity to delete the current scan, then
 * closes the dialog.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final WrongScanDialog dialog;

    ConfirmClickListener(WrongScanDialog wrongscandialog) {
        dialog = wrongscandialog;
    }

    public void onClick(View view) {
        dialog.activity.deleteCurrentScan();
        dialog.dismiss();
    }
}
