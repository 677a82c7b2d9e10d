/*
 * Drives seeking and segment prefetch from the progress bar. After a completed download, the first
 * progress change past 3 prepares the next segment in advance. A user drag pauses the video and
 * previews the target time. Releasing the thumb turns that time into a segment index and plays the
 * segment from the local download, the offline copy or loadVideo. The fields requestedIndex,
 * selectedIndex and pendingIndex carry state between these callbacks.
 */
package com.callalio.xueyiwork.teacher.video;

import android.view.View;
import android.widget.SeekBar;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.FileUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ActivityVideoOnline activity;

    SeekBarListener(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Clearing isPlaybackReady at once makes the prefetch run a single time per completed
        // download, not on every progress change.
        if (seekBar.getProgress() > 3 && activity.isPlaybackReady) {
            activity.isPlaybackReady = false;
            // requestedIndex stops at the last segment; once there, that segment is prepared
            // again.
            if (activity.requestedIndex < activity.childVideos.size() - 1) {
                activity.requestedIndex++;
            }
            if (activity.requestedIndex < activity.childVideos.size()) {
                // Only failure is acted on here; on success the decrypted copy waits in cacheDir
                // for later playback.
                if (FileUtil.exists2(activity.videoPath + "/" + activity.childVideos.get(activity.requestedIndex).getVideoFileName())) {
                    if (!VideoCrypto.encryptFile(activity.videoPath + "/" + activity.childVideos.get(activity.requestedIndex).getVideoFileName(), activity.cacheDir + activity.childVideos.get(activity.requestedIndex).getVideoFileName(),
                            activity.videoBean.getVideoId(), activity.childVideos.get(activity.requestedIndex).getId())) {
                        LogUtil.debug("拖动", "398");
                        activity.handleLoadFailure();
                    }
                } else {
                    if (!activity.hasLocalRecord || "".equals(activity.offlineDir) || activity.getOfflineFile(activity.requestedIndex) == null) {
                        activity.loadVideo(activity.requestedIndex, false);
                    } else {
                        File offlineFile = activity.getOfflineFile(activity.requestedIndex);
                        if (offlineFile != null) { // 预加载离线视频
                            boolean isSuccess = VideoCrypto.encryptFile(offlineFile.getPath(), activity.cacheDir + offlineFile.getName(), activity.offlineVideoBean.getVideoId(), activity.offlineVideoBean.getChildvideo().get(activity.requestedIndex).getId());
                            if (!isSuccess) {
                                activity.handleLoadFailure();
                            }
                        } else {
                            activity.handleLoadFailure();
                        }
                    }
                }
            }
        }

        // Updates made by code leave playback alone; only a user drag pauses and shows the target
        // time.
        if (fromUser) {
            activity.videoView.pause();
            activity.loadingBar.setVisibility(View.VISIBLE);
            // pendingIndex holds milliseconds: progress is a percentage of the full length, so 50
            // on a 300 s video gives 150000 ms, shown as 02:30.
            activity.pendingIndex = activity.videoBean.getWhenlong() * 1000 * progress / 100;
            activity.currentTimeText.setText(TimeFormatter.formatDuration(activity.pendingIndex));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.debug(activity.logTag, "开始拖拽");
        // Cancelling the auto-hide keeps the controls visible during the drag; onStopTrackingTouch
        // posts it again.
        activity.hideControlsHandler.removeCallbacks(activity.hideControlsTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.hideControlsHandler.postDelayed(activity.hideControlsTask, 5000L);
        activity.loadingBar.setVisibility(View.VISIBLE);
        // The whole minute of the target time becomes the segment index: 150000 ms gives "02", so
        // index 2.
        String temp = TimeFormatter.formatMinutes(activity.pendingIndex);
        activity.requestedIndex = Integer.parseInt(temp);
        // Dragging to the very end gives a minute equal to the segment count, e.g. 300000 ms with
        // 5 segments gives 5, which is pulled back to the last index 4.
        if (activity.childVideos.size() == activity.requestedIndex) {
            activity.requestedIndex = activity.requestedIndex - 1;
        }
        LogUtil.e(" Integer.parseInt(minute)", " Integer.parseInt(minute)" + Integer.parseInt(temp));
        // selectedIndex follows the drag, so completion and download callbacks treat this segment
        // as current.
        activity.selectedIndex = activity.requestedIndex;
        activity.updateProgressDisplay(activity.requestedIndex);
        LogUtil.debug(activity.logTag, "停止拖拽");
        activity.playPauseButton.setImageResource(R.drawable.ic_pause_small);
        activity.isPrepared = true;
        String fileName = activity.childVideos.get(activity.selectedIndex).getVideoFileName();
        // The sources are tried in order: the decrypted local download, then the offline copy,
        // then loadVideo.
        if (FileUtil.exists2(activity.videoPath + "/" + fileName)) {
            if (VideoCrypto.encryptFile(activity.videoPath + "/" + fileName, activity.cacheDir + fileName, activity.videoBean.getVideoId(), activity.childVideos.get(activity.selectedIndex).getId())) {
                LogUtil.debug("拖动", "360");
                LogUtil.debug("dev 停止拖动 本地有视频", "视频复制到内存成功 开始播放" + fileName);
                activity.playVideo(activity.cacheDir + fileName);
            } else {
                activity.isPrepared = true;
                activity.handleLoadFailure();
            }
        } else {
            if (!activity.hasLocalRecord || "".equals(activity.offlineDir) || activity.getOfflineFile(activity.selectedIndex) == null) {
                activity.isPrepared = true;
                activity.loadVideo(activity.requestedIndex, false);
            } else {
                File offlineFile = activity.getOfflineFile(activity.selectedIndex);
                if (offlineFile != null) { // 播放离线视频
                    boolean isSuccess = VideoCrypto.encryptFile(offlineFile.getPath(), activity.cacheDir + offlineFile.getName(), activity.offlineVideoBean.getVideoId(), activity.offlineVideoBean.getChildvideo().get(activity.selectedIndex).getId());
                    if (isSuccess) {
                        activity.playVideo(activity.cacheDir + offlineFile.getName());
                    } else {
                        activity.isPrepared = true;
                        activity.handleLoadFailure();
                    }
                } else {
                    activity.isPrepared = true;
                    activity.handleLoadFailure();
                }
            }
        }
    }
}
