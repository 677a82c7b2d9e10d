/*
 * Handles the cancel button of a PaperListAdapter download dialog by posting a type 5 message to
 * that adapter's progressHandler, which carries out the cancellation.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.DialogInterface;
import android.os.Message;

class ExamDownloadCancelListener implements DialogInterface.OnClickListener {
    final PaperListAdapter downloader;

    ExamDownloadCancelListener(PaperListAdapter adapter) {
        this.downloader = adapter;

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Message m = new Message();
        m.getData().putInt("type", 5);// 取消下载
        downloader.progressHandler.sendMessage(m);
    }
}
