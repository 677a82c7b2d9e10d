/*
 * Runs on the looper of the thread that created the PaperDownloadThread and applies that thread's
 * "type" messages to the UI. It drives the shared static progressDialog from the thread's static
 * size counters. It updates the thread's running and cancelled flags, deletes the partial file on
 * errors, and reports the outcome through the thread's callback. Codes 3 to 7 all call the
 * callback, so it must be set before the thread starts.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import com.callalio.xueyiwork.teacher.R;

class PaperDownloadHandler extends Handler {
    final PaperDownloadThread owner;

    PaperDownloadHandler(PaperDownloadThread paperDownloadThread) {
        owner = paperDownloadThread;
    }

    /* 当用handler发送一个消息时执行 */
    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();

        int Type = b.getInt("type");
        // 更新内容
        switch (Type) {

            case 0:
                owner.showProgressDialog();
                break;
            case 1:// 开始下载，设置progressDialog最大值
                // fileSize is in bytes and the dialog shows KB, matching its "%1d /%2d KB" format.
                // For example, 204800 bytes gives a maximum of 200.
                PaperDownloadThread.progressDialog.setMax(PaperDownloadThread.fileSize / 1024);
                break;

            case 2:// 下载中，更新progressDialog的值、显示progressDialog的更新内容
                // Only the value is set here. The download loop sends one of these messages per
                // chunk it reads.
                PaperDownloadThread.progressDialog.setProgress(PaperDownloadThread.downloadedSize / 1024);
                break;

            case 3:// 下载完成

                owner.running = false;
                // The cancel button is made unclickable before the dialog is dismissed, so a late
                // tap cannot send type 5.
                PaperDownloadThread.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setClickable(false);
                PaperDownloadThread.progressDialog.dismiss();
                // No success toast is shown if the user cancelled while the final message was
                // still queued.
                if (!owner.cancelled)
                    Toast.makeText(owner.context, "试卷下载完成!", Toast.LENGTH_SHORT).show();
                owner.callback.onDownloadResult(owner.position, true, "");
                break;

            case 4:// 下载出现异常
                String error = msg.getData().getString("error");
                // The callback hears about the failure first, then the partially written .xy file
                // is deleted.
                owner.callback.onDownloadResult(owner.position, false, error);
                owner.deleteDownloadedFile();
                // The server-error alert is skipped when the download was cancelled.
                if (!owner.cancelled)
                    // 服务器出错提示
                    new AlertDialog.Builder(owner.context)
                            .setIcon(R.drawable.toast_error)
                            .setTitle("服务器出错")
                            .setMessage(error)
                            .setPositiveButton("确定", new ErrorDialogDismissListener(this)).show();
                break;

            case 5:// 取消下载
                owner.running = false;
                // Setting cancelled makes the thread's read loop stop at its next chunk and
                // prevents the type 3 completion message.
                owner.cancelled = true;
                PaperDownloadThread.fileSize = 0;
                PaperDownloadThread.downloadedSize = 0;
                // The dialog is dismissed and the toast shown only if the save directory was
                // created. The callback and file deletion below run in every case.
                if (owner.saveDir != null && new File(owner.saveDir).exists()) {

                    PaperDownloadThread.progressDialog.dismiss();
                    Toast.makeText(owner.context, "取消下载!", Toast.LENGTH_SHORT).show();
                    owner.deleteDownloadedFile();
                }
                owner.callback.onDownloadResult(owner.position, false, "取消下载");
                owner.deleteDownloadedFile();
                break;
            // Code 6 comes from a size mismatch or from any exception in run().
            case 6:// 下载失败
                owner.running = false;
                PaperDownloadThread.progressDialog.dismiss();
                Toast.makeText(owner.context, "下载失败!",
                        Toast.LENGTH_SHORT).show();
                owner.deleteDownloadedFile();
                owner.callback.onDownloadResult(owner.position, false, "下载失败!");

                break;
            // Code 7 is sent when no SD card is mounted, before any network work starts.
            case 7:// 未安装SD卡
                Toast.makeText(owner.context, "您没有安装SD卡",
                        Toast.LENGTH_SHORT).show();
                owner.callback.onDownloadResult(owner.position, false, "您没有安装SD卡");
                break;
            default:
                break;
        }

    }
}
