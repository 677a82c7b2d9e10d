/*
 * Moves playback on when a segment finishes. For the next segment it tries the local download
 * decrypted into the cache, then the offline copy, and otherwise deletes any local download,
 * clears its record and reloads it through loadVideo. After the last segment it exits the player,
 * resets progress and the play button, and clears the cache directory.
 */
package com.callalio.xueyiwork.teacher.video;

import android.media.MediaPlayer;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ActivityVideoOnline activity;

    VideoCompletionListener(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        activity.isPrepared = true;
        // Only a later segment advances selectedIndex; finishing the last one, e.g. index 4 of 5,
        // takes the end branch.
        if (activity.selectedIndex < activity.childVideos.size() - 1) {
            activity.selectedIndex++;
            String fileName = VideoDownloader.getVideoFileName(activity.childVideos.get(activity.selectedIndex).getId(), activity.videoBean.getVideoId() + "");


            // encryptFile also returns false when the local download is missing, because opening
            // the source throws and is caught, so this branch covers absent and undecryptable
            // files alike.
            if (VideoCrypto.encryptFile(activity.videoPath + "/" + fileName, activity.cacheDir + fileName, activity.videoBean.getVideoId(), activity.childVideos.get(activity.selectedIndex).getId())) {
                LogUtil.debug("拖动", "854");
                activity.playVideo(activity.cacheDir + fileName); // 播放下一个视频
            } else {
                if (!activity.hasLocalRecord || "".equals(activity.offlineDir) || activity.getOfflineFile(activity.selectedIndex) == null) {
                    // requestedIndex is synced to selectedIndex, so the file lookup, record update
                    // and reload all target the segment that should play next.
                    activity.requestedIndex = activity.selectedIndex;
                    // A local file that failed to decrypt is removed and its record cleared, so
                    // disk and record agree before the reload.
                    File videoFile = VideoDownloader.getVideoFile(activity.videoPath, activity.getChildVideoId(activity.requestedIndex), activity.videoBean.getVideoId() + "");
                    if (videoFile.exists()) {
                        LogUtil.e("删除文件", "-0000004");
                        videoFile.delete();
                        activity.videoRecordStore.updateVideoDownloadState(activity.videoBean.getVideoId(), activity.videoBean.getChildvideo().get(activity.requestedIndex).getId(), false);
                    }
                    activity.loadVideo(activity.requestedIndex, false);
                } else {
                    File offlineFile = activity.getOfflineFile(activity.selectedIndex);
                    if (offlineFile != null) {
                        // The offline copy is decrypted with offlineVideoBean's ids, since the key
                        // depends on the copy being read.
                        if (VideoCrypto.encryptFile(offlineFile.getPath(), activity.cacheDir + offlineFile.getName(), activity.offlineVideoBean.getVideoId(), activity.offlineVideoBean.getChildvideo().get(activity.selectedIndex).getId())) {
                            activity.playVideo(activity.cacheDir + offlineFile.getName());
                        } else {
                            // Offline decryption failed as well, so the same delete-and-reload
                            // path is taken.
                            activity.requestedIndex = activity.selectedIndex;
                            File videoFile = VideoDownloader.getVideoFile(activity.videoPath, activity.getChildVideoId(activity.requestedIndex), activity.videoBean.getVideoId() + "");
                            if (videoFile.exists()) {
                                LogUtil.e("删除文件", "-0000004");
                                videoFile.delete();
                                activity.videoRecordStore.updateVideoDownloadState(activity.videoBean.getVideoId(), activity.videoBean.getChildvideo().get(activity.requestedIndex).getId(), false);
                            }
                            activity.loadVideo(activity.requestedIndex, false);
                        }
                    } else {
                        activity.requestedIndex = activity.selectedIndex;
                        File videoFile = VideoDownloader.getVideoFile(activity.videoPath, activity.getChildVideoId(activity.requestedIndex), activity.videoBean.getVideoId() + "");
                        if (videoFile.exists()) {
                            LogUtil.e("删除文件", "-0000004");
                            videoFile.delete();
                            activity.videoRecordStore.updateVideoDownloadState(activity.videoBean.getVideoId(), activity.videoBean.getChildvideo().get(activity.requestedIndex).getId(), false);
                        }
                        activity.loadVideo(activity.requestedIndex, false);
                    }
                }
            }
        } else {
            // The last segment has finished: playback shuts down and the decrypted cache is
            // cleared.
            activity.exitPlayer();
            activity.resetProgressDisplay();
            activity.playPauseButton.setImageResource(R.drawable.ic_play_small);
            activity.clearCacheDir();
        }
    }
}
