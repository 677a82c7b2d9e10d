/*
 * Handles playback events on the handler's thread. Messages 1 and 3 report a finished download,
 * for the first segment and for the selected segment; each decrypts the file into cacheDir and
 * plays it. If decryption fails, each falls back to the offline copy described by offlineVideoBean
 * before giving up through handleLoadFailure. Message 4 reports failure directly; other codes do
 * nothing.
 */
package com.callalio.xueyiwork.teacher.video;

import android.os.Handler;
import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;

class MessageHandler extends Handler {
    final ActivityVideoOnline activity;

    MessageHandler(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // msg.obj carries the downloaded File; this branch decrypts it with the id of
                // child 0.
                File file = (File) msg.obj;
                boolean isSuccess = VideoCrypto.encryptFile(file.getPath(), activity.cacheDir + file.getName(), activity.videoBean.getVideoId(), activity.childVideos.get(0).getId());
                if (isSuccess) {
                    LogUtil.debug("拖动", "446");
                    activity.playVideo(activity.cacheDir + file.getName());
                } else {
                    // The offline fallback needs a local record, a non-empty offlineDir and an
                    // offline file for the index; lacking any one ends in handleLoadFailure.
                    if (!activity.hasLocalRecord || "".equals(activity.offlineDir) || activity.getOfflineFile(0) == null) {
                        activity.handleLoadFailure();
                    } else {
                        File offlineFile = activity.getOfflineFile(0);
                        if (offlineFile != null) { // 播放离线视频
                            // Offline files are decrypted with offlineVideoBean's ids, since the
                            // key is derived from the video and child ids of the copy being read.
                            boolean success = VideoCrypto.encryptFile(offlineFile.getPath(), activity.cacheDir + offlineFile.getName(), activity.offlineVideoBean.getVideoId(), activity.offlineVideoBean.getChildvideo().get(0).getId());
                            if (success) {
                                activity.playVideo(activity.cacheDir + offlineFile.getName());
                            } else {
                                activity.handleLoadFailure();
                            }
                        } else {
                            activity.handleLoadFailure();
                        }
                    }
                }
                break;
            case 3:
                // Unlike case 1, the path is rebuilt from videoPath and the child selected when
                // the message is handled, not taken from msg.obj.
                String fileName = VideoDownloader.getVideoFileName(activity.childVideos.get(activity.selectedIndex).getId(), activity.videoBean.getVideoId() + "");
                if (VideoCrypto.encryptFile(activity.videoPath + "/" + fileName, activity.cacheDir + fileName, activity.videoBean.getVideoId(), activity.childVideos.get(activity.selectedIndex).getId())) {
                    LogUtil.debug("拖动", "479");
                    activity.playVideo(activity.cacheDir + fileName);
                } else {
                    if (!activity.hasLocalRecord || "".equals(activity.offlineDir) || activity.getOfflineFile(activity.selectedIndex) == null) {
                        activity.handleLoadFailure();
                    } else {
                        File offlineFile = activity.getOfflineFile(activity.selectedIndex);
                        if (offlineFile != null) { // 播放离线视频
                            boolean success = VideoCrypto.encryptFile(offlineFile.getPath(), activity.cacheDir + offlineFile.getName(), activity.offlineVideoBean.getVideoId(), activity.offlineVideoBean.getChildvideo().get(activity.selectedIndex).getId());
                            if (success) {
                                activity.playVideo(activity.cacheDir + offlineFile.getName());
                            } else {
                                activity.handleLoadFailure();
                            }
                        } else {
                            activity.handleLoadFailure();
                        }
                    }
                }
                break;

            case 4:
                // A failure that arrives after the activity has begun finishing is dropped.
                if (!activity.isFinishing()) {
                    activity.handleLoadFailure();
                }
                break;
        }
    }
}
