/*
 * Dialog click handler that aborts an update. It first queues a type 5 message, so UpdateHandler
 * marks the owner cancelled, closes the progress dialog and deletes the partial APK. It then
 * broadcasts an "index" value to the WELCOME, MainAty and XueYiWorkTeacherAty actions.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

class UpdateAbortListener implements DialogInterface.OnClickListener {
    final AppUpdater owner;

    UpdateAbortListener(AppUpdater updater) {
        owner = updater;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // The step goes in the data bundle under "type", which UpdateHandler switches on, not in
        // msg.what.
        Message msg = new Message();
        msg.getData().putInt("type", 5);
        owner.handler.sendMessage(msg);
        // A forced update sends index 2 plus an extra FORCE_UPDATA broadcast; otherwise the three
        // actions get index 1 and FORCE_UPDATA is not sent.
        if (owner.forceUpdate) {
            Intent intent = new Intent();// 创建Intent对象
            intent.putExtra("index", 2);
            intent.setAction("android.intent.action.WELCOME");
            owner.context.sendBroadcast(intent);// 发送广播

            Intent intentAty1 = new Intent();
            intentAty1.putExtra("index", 2);
            intentAty1.setAction("android.intent.action.MainAty");
            owner.context.sendBroadcast(intentAty1);

            Intent intentAty2 = new Intent();
            intentAty2.putExtra("index", 2);
            intentAty2.setAction("android.intent.action.XueYiWorkTeacherAty");
            owner.context.sendBroadcast(intentAty2);

            Intent intentCancled = new Intent();
            intentCancled.setAction("com.callalio.xueyiwork.teacher.FORCE_UPDATA");
            owner.context.sendBroadcast(intentCancled);
        } else {
            Intent intent = new Intent();// 创建Intent对象
            intent.putExtra("index", 1);
            intent.setAction("android.intent.action.WELCOME");
            owner.context.sendBroadcast(intent);// 发送广播

            Intent intentAty1 = new Intent();
            intentAty1.putExtra("index", 1);
            intentAty1.setAction("android.intent.action.MainAty");
            owner.context.sendBroadcast(intentAty1);

            Intent intentAty2 = new Intent();
            intentAty2.putExtra("index", 1);
            intentAty2.setAction("android.intent.action.XueYiWorkTeacherAty");
            owner.context.sendBroadcast(intentAty2);
        }
    }
}
