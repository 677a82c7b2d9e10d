/*
 * Runs playback UI updates on the handler's thread: message 1 refreshes progress while playing,
 * message 2 toggles the controls, and message 3 redraws progress for index 0.
 */
package com.callalio.xueyiwork.teacher.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayerHandler extends Handler {
    final ActivityVideoOnline activity;

    PlayerHandler(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 播放中定时刷新进度
                if (activity.videoView.isPlaying()) {
                    activity.loadingBar.setVisibility(View.GONE);
                    if (activity.videoView.getCurrentPosition() > 0) {
                        activity.updateProgressDisplay(activity.selectedIndex);
                        // Within 100 ms of the total length, e.g. past 299900 ms for a 300 s
                        // video, the progress display is reset.
                        if (activity.videoView.getCurrentPosition() > activity.videoBean.getWhenlong() * 1000 - 100) {
                            activity.resetProgressDisplay();
                        }
                        activity.progressSeekBar.setSecondaryProgress(activity.videoView.getBufferPercentage());
                    }
                }
                break;
            case 2:
                activity.toggleControls();
                break;
            case 3:
                activity.updateProgressDisplay(0);
                break;
        }
    }
}
