/*
 * Cancel button of WrongScanDialog: closes the dialog and leaves the scan in place.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WrongScanDialog dialog;

    DismissClickListener(WrongScanDialog wrongscandialog) {
        dialog = wrongscandialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
