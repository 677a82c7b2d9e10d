/*
 * Receives download events for the child segment at position and reports them to the activity's
 * eventHandler by message code: 1 for a first download, 3 for the segment currently selected, and
 * 4 for any failure. Other finished segments are decrypted into the cache ahead of time. A
 * completion records the segment as downloaded and sets isPlaybackReady; a failure removes any
 * partial file and clears its record.
 */
package com.callalio.xueyiwork.teacher.video;

import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;

class DownloadCallback extends cn.a.a.b.b {
    final ActivityVideoOnline activity;
    final int position;
    final boolean first;

    DownloadCallback(ActivityVideoOnline activity, int position, boolean first) {
        this.activity = activity;
        this.position = position;
        this.first = first;
    }

    @Override
    public void a(String caption, String code, int size) {
        LogUtil.debug(activity.logTag, "开始下载：" + caption + "...." + activity.childVideos.get(position).getVideoFileName() + "url===" + code);
    }

    @Override
    public void a(int code, String message) {
        LogUtil.debug(activity.logTag, "下载失败：" + message);
        // A failed download may leave a partial file, so it is removed and its record marked not
        // downloaded before the failure is reported.
        File videoFile = VideoDownloader.getVideoFile(activity.videoPath, activity.getChildVideoId(position), activity.videoBean.getVideoId() + "");
        if (videoFile.exists()) {
            LogUtil.e("删除文件", "-0000003");
            videoFile.delete();
            activity.videoRecordStore.updateVideoDownloadState(activity.videoBean.getVideoId(), activity.videoBean.getChildvideo().get(position).getId(), false);
        }
        activity.eventHandler.obtainMessage(4).sendToTarget();
    }

    @Override
    public void a(File downloadedFile) {
        activity.videoRecordStore.updateVideoDownloadState(activity.videoBean.getVideoId(), activity.videoBean.getChildvideo().get(position).getId(), true);
        activity.isPlaybackReady = true;
        LogUtil.debug(activity.logTag, "下载完成：" + downloadedFile.toString());
        // This check comes first, so a first download is sent as message 1 even when position also
        // equals selectedIndex.
        if (first) {
            LogUtil.debug(activity.logTag, "第一个开头视频下载完成：" + downloadedFile.toString());
            activity.eventHandler.obtainMessage(1, downloadedFile).sendToTarget();
            return;
        }
        if (position == activity.selectedIndex) {
            activity.eventHandler.obtainMessage(3, downloadedFile).sendToTarget();
            return;
        }

        // Prefetch for a later segment: decrypting now puts the file in cacheDir, so when playback
        // reaches it VideoCrypto.encryptFile finds the destination present and returns true at
        // once.
        String fileName = VideoDownloader.getVideoFileName(activity.childVideos.get(position).getId(), activity.videoBean.getVideoId() + "");


        if (VideoCrypto.encryptFile(activity.videoPath + "/" + fileName, activity.cacheDir + fileName, activity.videoBean.getVideoId(), activity.childVideos.get(position).getId())) {
            LogUtil.debug("拖动", "611");
            LogUtil.debug(activity.logTag, "当前没有播放完成，复制完成，准备播放下一段");
        } else {
            activity.eventHandler.obtainMessage(4).sendToTarget(); // 解密失败
        }
    }
}
