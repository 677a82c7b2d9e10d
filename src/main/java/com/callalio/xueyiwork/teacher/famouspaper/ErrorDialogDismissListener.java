/*
 * Handles the OK button of the server-error alert by dismissing the shared static download
 * progress dialog, if that dialog exists.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnClickListener {
    final PaperDownloadHandler handler;

    ErrorDialogDismissListener(PaperDownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // progressDialog stays null until showProgressDialog has run at least once, so the null
        // check guards against that case.
        if (PaperDownloadThread.progressDialog != null)
            PaperDownloadThread.progressDialog.dismiss();
    }
}
