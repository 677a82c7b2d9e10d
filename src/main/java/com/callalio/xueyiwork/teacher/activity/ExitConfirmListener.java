/*
 * Dialog button handler that finishes HomeworkContentActivity and then calls its
 * sendFinishBroadcast, in that order.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;

/**
 * @类名 ExitConfirmListener
 * @描述 退出确认对话框点击事件
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    ExitConfirmListener(HomeworkContentActivity aty) {
        this.activity = aty;
    }

    final HomeworkContentActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        activity.sendFinishBroadcast();
    }
}
