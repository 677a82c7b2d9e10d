/*
 * Runs on VideoDownloader's handler and turns three message codes into UI changes: 1 shows the
 * progress dialog, 2 swaps it for a retry prompt, and 3 ends the sequence. The bundle read for
 * code 2 carries the keys FileDownloadCallback writes, so the prompt can restart at the failed
 * child clip.
 */
package com.callalio.xueyiwork.teacher.video;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.ToastUtil;

class DownloadMessageCallback implements Handler.Callback {
    final VideoDownloader downloader;

    DownloadMessageCallback(VideoDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Both this argument and showProgressDialog's own max come from the child count of
                // the video at videoIndex.
                downloader.showProgressDialog("正在下载视频，请稍后...", downloader.videoList.get(downloader.videoIndex).getChildvideo().size());
                break;
            case 2:
                downloader.dismissProgressDialog();
                int videoPosition = msg.getData().getInt("videoPosition");
                int videoChildPosition = msg.getData().getInt(
                        "videoChildPosition");
                String videoPath = msg.getData().getString(
                        "videoPath");
                String videoName = msg.getData().getString(
                        "videoName");
                String categoryName = msg.getData().getString(
                        "categoryName");
                String catrgoryChildName = msg.getData().getString(
                        "catrgoryChildName");
                downloader.showRetryDialog("下载出错，是否重新尝试下载？", videoPath,
                        videoPosition, videoChildPosition, videoName, categoryName,
                        catrgoryChildName);
                break;
            case 3:
                // Resetting downloadCount lets a later sequence count from zero; setting finished
                // makes cancelDownload do nothing from now on.
                downloader.downloadCount = 0;
                downloader.finished = true;
                ToastUtil.show(downloader.context, "该视频已下载完，可直接播放 ^_^", Toast.LENGTH_LONG);
                downloader.dismissProgressDialog();
                break;
        }
        // Returning false lets the Handler also call its own handleMessage, which does nothing on
        // a plain Handler.
        return false;
    }
}
