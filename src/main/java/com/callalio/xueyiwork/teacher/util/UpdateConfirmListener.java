package com.callalio.xueyiwork.teacher.util;

import android.content.DialogInterface;
import android.os.Message;

/**
 * The "是" button. It starts the download.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateHandler handler;

    UpdateConfirmListener(UpdateHandler updateHandler) {
        handler = updateHandler;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Clears checking, runs the download on a new thread, and queues step 0 so the progress
        // dialog appears.
        handler.owner.checking = false;
        CheckUpdateRunnable runnable = new CheckUpdateRunnable(handler.owner);
        Thread updateThread = new Thread(runnable);
        updateThread.start();
        Message msg = new Message();
        msg.getData().putInt("type", 0);
        handler.owner.handler.sendMessage(msg);
    }
}
