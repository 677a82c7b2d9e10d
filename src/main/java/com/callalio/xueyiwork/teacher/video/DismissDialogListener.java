/*
 * Dialog button handler that only dismisses its dialog; VideoDownloader uses it for the No choice
 * of its retry prompt.
 */
package com.callalio.xueyiwork.teacher.video;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final VideoDownloader downloader;

    DismissDialogListener(VideoDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
