/*
 * Main-thread message handler that drives the update flow for its AppUpdater owner. Each message
 * carries a step number under "type" in its data bundle. The handler reads the owner's shared
 * fields (versions, byte counts, dialogs, apkDir, forceUpdate) when the message is handled. It
 * then shows dialogs, updates the progress bar, shows toasts or broadcasts results to the WELCOME,
 * MainAty and XueYiWorkTeacherAty actions with an "index" extra and sometimes a "msg" text. Steps
 * 1 to 5 and 10 use owner.progressDialog, so step 0 must have created it first.
 */
package com.callalio.xueyiwork.teacher.util;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;

import java.io.File;

class UpdateHandler extends Handler {
    final AppUpdater owner;

    UpdateHandler(AppUpdater updater) {
        owner = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        // getInt returns 0 when "type" is absent, so a message without the key is handled as step
        // 0 and opens the progress dialog.
        int type = msg.getData().getInt("type");

        switch (type) {
            case 6:
                // The versions are compared as strings; when they are equal nothing is shown here,
                // since the latest-version notice is step 7.
                if (!owner.currentVersion.toString().equals(owner.newVersion.toString())) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(owner.context);
                    dialogBuilder.setIcon(R.drawable.app_icon);
                    dialogBuilder.setTitle("发现新版本");
                    if (owner.forceUpdate) {
                        // A forced update starts the text with a blank line and adds a warning
                        // that cancelling leaves the app unusable.
                        dialogBuilder.setMessage("\n当前版本：" + owner.currentVersion + "\n最新版本：" + owner.newVersion + "\n版本信息：" + owner.versionInfo + "\n" + "取消更新将无法使用应用程序!" + "\n" + "是否更新？");
                    } else {
                        dialogBuilder.setMessage("当前版本：" + owner.currentVersion + "\n最新版本：" + owner.newVersion + "\n版本信息：" + owner.versionInfo + "\n" + "是否更新？");
                    }
                    // The negative button is labelled "是" and starts the download, while the
                    // positive button is labelled "否" and cancels, so labels and listeners must be
                    // changed together.
                    dialogBuilder.setNegativeButton("是", new UpdateConfirmListener(this));
                    dialogBuilder.setPositiveButton("否", new UpdateCancelListener(this));
                    // The dialog cannot be dismissed without a choice, so one of the two listeners
                    // always runs.
                    dialogBuilder.setCancelable(false);
                    owner.alertDialog = dialogBuilder.create();
                    owner.alertDialog.show();
                }
                break;
            // Reports that the current version is already the latest; WELCOME gets index 1 with no
            // text.
            case 7:
                Intent intent = new Intent();// 创建Intent对象
                intent.putExtra("index", 1);
                intent.setAction("android.intent.action.WELCOME");
                owner.context.sendBroadcast(intent);// 发送广播

                Intent intentAty1 = new Intent();
                intentAty1.putExtra("index", 1);
                intentAty1.putExtra("msg", "现在使用的是最新版本");
                intentAty1.setAction("android.intent.action.MainAty");
                owner.context.sendBroadcast(intentAty1);

                Intent intentAty2 = new Intent();
                intentAty2.putExtra("index", 1);
                intentAty2.putExtra("msg", "现在使用的是最新版本");
                intentAty2.setAction("android.intent.action.XueYiWorkTeacherAty");
                owner.context.sendBroadcast(intentAty2);
                break;
            // Queued by UpdateConfirmListener right after it starts the download thread.
            case 0:
                owner.showProgressDialog();
                break;
            // Steps 1 and 2 read owner.totalBytes and owner.downloadedBytes when handled. The
            // sender must set the field before queueing, and the bar shows the latest value, not
            // one captured with the message.
            case 1:
                owner.progressDialog.setMax(owner.totalBytes);
                break;
            case 2:
                owner.progressDialog.setProgress(owner.downloadedBytes);
                break;
            // Download finished: all three actions get index 3 with the APK path and the forced
            // flag.
            case 3:
                owner.progressDialog.dismiss();
                Toast.makeText(owner.context, "下载完成!", Toast.LENGTH_LONG).show();

                Intent intent1 = new Intent();
                intent1.putExtra("index", 3);
                // The path is apkDir + "xueyiandroid" + newVersion + ".apk", so newVersion "2.1"
                // gives apkDir + "xueyiandroid2.1.apk"; step 5 deletes the same name.
                intent1.putExtra("filePath", owner.apkDir + "xueyiandroid" + owner.newVersion.toString() + ".apk");
                intent1.putExtra("isForceUpdate", owner.forceUpdate);
                intent1.setAction("android.intent.action.WELCOME");
                owner.context.sendBroadcast(intent1);

                Intent intent2 = new Intent();
                intent2.putExtra("index", 3);
                intent2.putExtra("filePath", owner.apkDir + "xueyiandroid" + owner.newVersion.toString() + ".apk");
                intent2.putExtra("isForceUpdate", owner.forceUpdate);
                intent2.setAction("android.intent.action.MainAty");
                owner.context.sendBroadcast(intent2);

                Intent intent3 = new Intent();
                intent3.putExtra("index", 3);
                intent3.putExtra("filePath", owner.apkDir + "xueyiandroid" + owner.newVersion.toString() + ".apk");
                intent3.putExtra("isForceUpdate", owner.forceUpdate);
                intent3.setAction("android.intent.action.XueYiWorkTeacherAty");
                owner.context.sendBroadcast(intent3);
                break;

            // A failed download only closes the dialog and shows a toast; no broadcast is sent.
            case 4:
                owner.progressDialog.dismiss();
                Toast.makeText(owner.context, "下载失败!", Toast.LENGTH_LONG).show();
                break;

            case 5:
                // Sets the owner's cancelled flag, then deletes the APK file named as in step 3 if
                // it exists.
                owner.cancelled = true;
                owner.progressDialog.dismiss();
                Toast.makeText(owner.context, "取消更新!", Toast.LENGTH_LONG).show();
                File apkFile = new File(owner.apkDir + "xueyiandroid" + owner.newVersion.toString() + ".apk");
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                break;
            // Parse failure. WELCOME gets no text; the other two receivers get the parse error text.
            case 8:
                Intent intent4 = new Intent();// 创建Intent对象
                intent4.putExtra("index", 1);
                intent4.setAction("android.intent.action.WELCOME");
                owner.context.sendBroadcast(intent4);// 发送广播

                Intent intentAty4 = new Intent();
                intentAty4.putExtra("index", 1);
                intentAty4.putExtra("msg", "解析文件出错，更新失败");
                intentAty4.setAction("android.intent.action.MainAty");
                owner.context.sendBroadcast(intentAty4);

                Intent intentAty5 = new Intent();
                intentAty5.putExtra("index", 1);
                intentAty5.putExtra("msg", "解析文件出错，更新失败");
                intentAty5.setAction("android.intent.action.XueYiWorkTeacherAty");
                owner.context.sendBroadcast(intentAty5);
                break;
            // Update error: broadcasts like step 8 but with a different message text, and leaves
            // the dialogs alone.
            case 9:
                Intent intent5 = new Intent();// 创建Intent对象
                intent5.putExtra("index", 1);
                intent5.setAction("android.intent.action.WELCOME");
                owner.context.sendBroadcast(intent5);// 发送广播

                Intent intentAty6 = new Intent();
                intentAty6.putExtra("index", 1);
                intentAty6.putExtra("msg", "更新程序出错，更新失败");
                intentAty6.setAction("android.intent.action.MainAty");
                owner.context.sendBroadcast(intentAty6);

                Intent intentAty7 = new Intent();
                intentAty7.putExtra("index", 1);
                intentAty7.putExtra("msg", "更新程序出错，更新失败");
                intentAty7.setAction("android.intent.action.XueYiWorkTeacherAty");
                owner.context.sendBroadcast(intentAty7);
                break;
            // Unlike steps 8 and 9 it also closes the progress dialog, so it is only valid once
            // that dialog exists; the actions get the same text as step 9.
            case 10:
                owner.progressDialog.dismiss();
                Toast.makeText(owner.context, "网络不给力，请稍后再更新", Toast.LENGTH_SHORT).show();


                Intent intent6 = new Intent();// 创建Intent对象
                intent6.putExtra("index", 1);
                intent6.setAction("android.intent.action.WELCOME");
                owner.context.sendBroadcast(intent6);// 发送广播

                Intent intentAty8 = new Intent();
                intentAty8.putExtra("index", 1);
                intentAty8.putExtra("msg", "更新程序出错，更新失败");
                intentAty8.setAction("android.intent.action.MainAty");
                owner.context.sendBroadcast(intentAty8);

                Intent intentAty9 = new Intent();
                intentAty9.putExtra("index", 1);
                intentAty9.putExtra("msg", "更新程序出错，更新失败");
                intentAty9.setAction("android.intent.action.XueYiWorkTeacherAty");
                owner.context.sendBroadcast(intentAty9);
                break;
            // Network failure; unlike steps 7 to 10, the WELCOME broadcast also carries the
            // message text.
            case 11:
                Intent intent7 = new Intent();
                intent7.putExtra("index", 1);
                intent7.putExtra("msg", "网络连接异常，请检查网络");
                intent7.setAction("android.intent.action.WELCOME");
                owner.context.sendBroadcast(intent7);

                Intent intent10 = new Intent();
                intent10.putExtra("index", 1);
                intent10.putExtra("msg", "网络连接异常，请检查网络");
                intent10.setAction("android.intent.action.MainAty");
                owner.context.sendBroadcast(intent10);

                Intent intent11 = new Intent();
                intent11.putExtra("index", 1);
                intent11.putExtra("msg", "网络连接异常，请检查网络");
                intent11.setAction("android.intent.action.XueYiWorkTeacherAty");
                owner.context.sendBroadcast(intent11);
                break;
        }
    }
}
