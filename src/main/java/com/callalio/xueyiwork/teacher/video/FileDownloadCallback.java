/*
 * Callback bound to one child clip of one video that keeps VideoDownloader's shared counters,
 * database rows and progress dialog in step with each file. The File override marks the child
 * downloaded and asks VideoDownloader to handle the next index; the two-argument override deletes
 * that child's file and posts message 2 so the handler offers a retry. It reads and writes
 * downloadCount, progressCount and progressDialog on the downloader directly rather than holding
 * copies.
 */
package com.callalio.xueyiwork.teacher.video;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;

class FileDownloadCallback extends cn.a.a.b.b {
    final VideoDownloader downloader;
    /**
     * Positions in downloader.videoList and in that video's child list; with the path and names
     * they are everything needed to continue or restart the sequence.
     */
    final int childIndex;
    final int videoIndex;
    final String videoPath;
    final String videoName;
    final String categoryName;
    final String childName;

    FileDownloadCallback(VideoDownloader dl, int ci, int vi, String vp, String vn, String cn, String cc) {
        downloader = dl;
        childIndex = ci;
        videoIndex = vi;
        videoPath = vp;
        videoName = vn;
        categoryName = cn;
        childName = cc;
    }

    @Override
    public void a(String path, String filename, int totalLength) {
        super.a(path, filename, totalLength);
        // Stored in a static field, shared by every VideoDownloader.
        VideoDownloader.currentChildIndex = childIndex;
        LogUtil.logDebug("mika 下载视频", path);
    }

    @Override
    public void a(int loadedLength) {
        super.a(loadedLength);
    }

    @Override
    public void a(File file) {
        super.a(file);
        LogUtil.logDebug("mika 下载视频", file.getPath() + "dfdf" + downloader.downloadCount);
        // Goes up once per file handled here and is reused as the next child index: with three
        // children, finishing child 0 makes it 1, so child 1 starts next.
        downloader.downloadCount++;
        if (downloader.progressDialog != null && downloader.progressDialog.isShowing()) {
            LogUtil.logDebug("setProgress", String.valueOf(downloader.progressCount++));
            downloader.progressDialog.setProgress(downloader.downloadCount);
        }
        downloader.database.updateVideoDownloadState(downloader.videoList
                .get(videoIndex).getVideoId(),
                downloader.videoList.get(videoIndex)
                        .getChildvideo()
                        .get(childIndex)
                        .getId(), true);
        // Finishing the third of three children makes downloadCount 3, which still passes, so
        // startDownload gets index 3 and takes its end branch, posting message 3; the else runs
        // only when the count exceeds the child count.
        if (downloader.downloadCount <= downloader.videoList.get(
                videoIndex).getChildvideo().size())
            downloader.startDownload(videoPath, videoIndex, downloader.downloadCount,
                    videoName, categoryName, childName);
        else {
            downloader.downloadCount = 0;
            downloader.progressCount = 1;
        }
    }

    @Override
    public void a(
            int errorCode,
            String message) {
        super.a(errorCode, message);
        if (downloader.progressDialog != null) {
            downloader.progressDialog.dismiss();
        }
        // Deleting this child's file means a retry finds it missing and fetches it again instead
        // of counting it as complete.
        File file = VideoDownloader.getVideoFile(
                videoPath,
                downloader.videoList.get(videoIndex).getChildvideo().get(childIndex).getId(),
                downloader.videoList.get(videoIndex).getVideoId() + ""
        );
        if (file.exists()) {
            file.delete();
            LogUtil.logError("删除文件", "-0000002");
        }
        // The keys, including the spelling catrgoryChildName, must match the ones
        // DownloadMessageCallback reads for code 2.
        Message msg = Message.obtain();
        msg.getData().putString("videoPath", videoPath);
        msg.getData().putString("videoName", videoName);
        msg.getData().putInt("videoPosition", videoIndex);
        msg.getData().putString("categoryName", categoryName);
        msg.getData().putInt("videoChildPosition", childIndex);
        msg.getData().putString("catrgoryChildName", childName);
        msg.what = 2;
        downloader.handler.sendMessage(msg);
    }
}
