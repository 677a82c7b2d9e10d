/*
 * Listens for the cancel button on the paper download progress dialog and turns the click into a
 * type 5 message for the owning thread's handler.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.DialogInterface;
import android.os.Message;

class DownloadCancelListener implements DialogInterface.OnClickListener {
    final PaperDownloadThread owner;

    DownloadCancelListener(PaperDownloadThread paperDownloadThread) {
        owner = paperDownloadThread;

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bundle carries only "type", which is the key PaperDownloadHandler switches on.
        Message m = new Message();
        m.getData().putInt("type", 5);// 取消下载
        owner.handler.sendMessage(m);
    }
}
