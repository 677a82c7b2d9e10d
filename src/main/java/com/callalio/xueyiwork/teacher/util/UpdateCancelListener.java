/*
 * Click handler for the "否" button of the new-version dialog built by UpdateHandler. It sends the
 * same broadcasts as UpdateAbortListener: index 2 plus FORCE_UPDATA when the update is forced, and
 * index 1 otherwise. It sends no type 5 message, because this dialog comes before any download is
 * started.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateHandler handler;

    UpdateCancelListener(UpdateHandler updateHandler) {
        handler = updateHandler;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Resets the owner's checking flag, as UpdateConfirmListener also does, so either answer
        // to the dialog leaves it false.
        handler.owner.checking = false;
        Toast.makeText(handler.owner.context, "您取消了更新", 1000).show();
        // The forced branch differs only in using index 2 and adding the FORCE_UPDATA broadcast.
        if (handler.owner.forceUpdate) {
            Intent intent = new Intent();// 创建Intent对象
            intent.putExtra("index", 2);
            intent.setAction("android.intent.action.WELCOME");
            handler.owner.context.sendBroadcast(intent);// 发送广播

            Intent intentAty1 = new Intent();
            intentAty1.putExtra("index", 2);
            intentAty1.setAction("android.intent.action.MainAty");
            handler.owner.context.sendBroadcast(intentAty1);

            Intent intentAty2 = new Intent();
            intentAty2.putExtra("index", 2);
            intentAty2.setAction("android.intent.action.XueYiWorkTeacherAty");
            handler.owner.context.sendBroadcast(intentAty2);

            Intent intentCancled = new Intent();
            intentCancled.setAction("com.callalio.xueyiwork.teacher.FORCE_UPDATA");
            handler.owner.context.sendBroadcast(intentCancled);
        } else {
            Intent intent = new Intent();// 创建Intent对象
            intent.putExtra("index", 1);
            intent.setAction("android.intent.action.WELCOME");
            handler.owner.context.sendBroadcast(intent);// 发送广播

            Intent intentAty1 = new Intent();
            intentAty1.putExtra("index", 1);
            intentAty1.setAction("android.intent.action.MainAty");
            handler.owner.context.sendBroadcast(intentAty1);

            Intent intentAty2 = new Intent();
            intentAty2.putExtra("index", 1);
            intentAty2.setAction("android.intent.action.XueYiWorkTeacherAty");
            handler.owner.context.sendBroadcast(intentAty2);
        }

    }
}
