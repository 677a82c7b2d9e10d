/*
 * Confirm-button handler that discards the downloaded copy of the segment at requestedIndex, both
 * on disk and in the cache, and then reloads playback.
 */
package com.callalio.xueyiwork.teacher.video;

import android.content.DialogInterface;
import android.view.View;

import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ActivityVideoOnline activity;

    DeleteConfirmListener(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File videoFile = VideoDownloader.getVideoFile(activity.videoPath, activity.getChildVideoId(activity.requestedIndex), activity.videoBean.getVideoId() + "");
        if (videoFile.exists()) {
            LogUtil.e("删除文件", "-0000006");
            videoFile.delete();
            // Marking the record false keeps the download store consistent with the file just
            // deleted.
            activity.videoRecordStore.updateVideoDownloadState(activity.videoBean.getVideoId(), activity.videoBean.getChildvideo().get(activity.requestedIndex).getId(), false);
        }

        // cacheDir is joined without a separator, so it must already end in one; the cached copy
        // goes too because VideoCrypto.encryptFile returns early when its destination already
        // exists.
        File cacheFile = new File(activity.cacheDir + videoFile.getName());
        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        activity.loadingBar.setVisibility(View.VISIBLE);
        // At segment 0 the reload uses selectedIndex with the flag true; otherwise it loads
        // requestedIndex with false.
        if (activity.selectedIndex == 0) {
            activity.loadVideo(activity.selectedIndex, true);
        } else {
            activity.loadVideo(activity.requestedIndex, false);
        }
        dialog.dismiss();
    }
}
