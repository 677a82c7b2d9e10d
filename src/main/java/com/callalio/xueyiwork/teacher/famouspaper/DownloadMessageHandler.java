/*
 * Runs on its Handler's looper and applies PaperListAdapter download events to the UI. It switches
 * on the bundle's "type" code: 0 shows the dialog, 1 and 2 set the dialog's maximum and progress,
 * and 3 finishes the download. The other codes cover errors, cancellation, failure and a missing
 * SD card. Progress figures come from static counters on PaperListAdapter, and the dialog is the
 * shared static progressDialog. Cancellation also sets suppressToast, which stops later error
 * dialogs from appearing.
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

class DownloadMessageHandler extends Handler {
    final PaperListAdapter downloader;

    DownloadMessageHandler(PaperListAdapter adapter) {
        downloader = adapter;

    }

    /* 当用handler发送一个消息时执行 */
    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();

        int Type = b.getInt("type");
        // 更新内容
        switch (Type) {
            case 0:
                downloader.showProgressDialog();
                break;
            case 1:// 开始下载，设置progressDialog最大值
                // Dividing by 1024 shows the size in KB. For example, a downloadCount of 204800
                // sets the maximum to 200.
                PaperListAdapter.progressDialog.setMax(PaperListAdapter.downloadCount / 1024);
                break;

            case 2:// 下载中，更新progressDialog的值、显示progressDialog的更新内容
                // Progress is read from PaperListAdapter.failCount and also scaled to KB, so a
                // value of 102400 shows as 100.
                PaperListAdapter.progressDialog.setProgress(PaperListAdapter.failCount / 1024);
                break;

            case 3:// 下载完成

                downloader.isDownloading = false;
                // Making the negative button unclickable keeps a late cancel from sending type 5
                // after the download has completed.
                PaperListAdapter.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setClickable(false);
                // fileTag is used as the path of the finished file that is handed to
                // onDownloadComplete.
                File file = new File(downloader.fileTag);
                downloader.onDownloadComplete(file);
                break;
            case 4:// 下载出现异常
                String error = msg.getData().getString("error");
                // 服务器出错提示
                if (!downloader.suppressToast && ExamListAty.instance != null) {
                    // The alert is built only when errors are not suppressed and
                    // ExamListAty.instance exists, because the builder needs that activity as its
                    // context.
                    new AlertDialog.Builder(ExamListAty.instance)
                            .setIcon(R.drawable.toast)
                            .setTitle("出错了！")
                            .setMessage(error)
                            .setPositiveButton("确定", new FinishActivityListener(this)).show();
                }
                break;

            case 5:// 取消下载
                downloader.isDownloading = false;
                downloader.suppressToast = true;
                // Both static counters are zeroed so that the next download's dialog starts from
                // an empty range.
                PaperListAdapter.downloadCount = 0;
                PaperListAdapter.failCount = 0;
                // The deletion, dialog dismissal and "cancelled" toast all happen only when
                // something exists at fileTag. Otherwise only the flags and counters change.
                if (downloader.fileTag != null && new File(downloader.fileTag).exists()) {
                    FileUtils.deleteRecursively(downloader.fileTag);
                    PaperListAdapter.progressDialog.dismiss();
                    Toast.makeText(ExamListAty.instance, "取消下载!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:// 下载失败
                downloader.isDownloading = false;
                PaperListAdapter.progressDialog.dismiss();
                Toast.makeText(ExamListAty.instance, "下载失败!", Toast.LENGTH_LONG).show();
                break;
            // Code 7 only shows a toast and leaves the isDownloading flag unchanged.
            case 7:// 未安装SD卡
                Toast.makeText(ExamListAty.instance, "您没有安装SD卡", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
