/*
 * Dialog button handler that stops the running download by calling cancelDownload on the
 * VideoDownloader it was built with.
 */
package com.callalio.xueyiwork.teacher.video;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
    final VideoDownloader downloader;

    CancelDownloadListener(VideoDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        downloader.cancelDownload();
    }
}
