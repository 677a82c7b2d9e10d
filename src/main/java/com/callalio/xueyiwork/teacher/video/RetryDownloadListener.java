/*
 * Yes handler for VideoDownloader's retry prompt, carrying the failed child's position and names
 * so the sequence restarts at that same child.
 */
package com.callalio.xueyiwork.teacher.video;

import android.content.DialogInterface;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class RetryDownloadListener implements DialogInterface.OnClickListener {
    final VideoDownloader downloader;
    final String videoPath;
    final int videoIndex;
    final int childIndex;
    final String videoName;
    final String categoryName;
    final String childName;

    RetryDownloadListener(VideoDownloader dl, String vp, int vi, int ci, String vn, String cn, String cc) {
        downloader = dl;
        videoPath = vp;
        videoIndex = vi;
        childIndex = ci;
        videoName = vn;
        categoryName = cn;
        childName = cc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a network, startDownload resumes at childIndex, whose file the failure path already
        // removed; without one, a toast is shown, the prompt closes and nothing restarts.
        if (NetworkUtil.isNetworkAvailable(downloader.context)) {
            downloader.startDownload(videoPath, videoIndex, childIndex, videoName,
                    categoryName, childName);
        } else {
            ToastUtil.show(downloader.context, "请先打开网络在进行下载哦~", Toast.LENGTH_SHORT);
            dialog.dismiss();
        }

    }
}
