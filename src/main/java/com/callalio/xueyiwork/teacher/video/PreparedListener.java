/*
 * Starts playback once the player is prepared, restarts the five-second auto-hide for the
 * controls, and replaces the progress timer with a new one that ticks every second from now.
 */
package com.callalio.xueyiwork.teacher.video;

import android.media.MediaPlayer;

import java.util.Timer;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final ActivityVideoOnline activity;
    private Timer progressTimer;

    PreparedListener(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        activity.videoView.setVideoWidth(player.getVideoWidth());
        activity.videoView.setVideoHeight(player.getVideoHeight());
        if (activity.selectedIndex != 0) {
            activity.hideControlsHandler.sendEmptyMessage(1);
        }
        activity.videoView.start();
        // Removing before posting leaves only one pending hide task.
        activity.hideControlsHandler.removeCallbacks(activity.hideControlsTask);
        activity.hideControlsHandler.postDelayed(activity.hideControlsTask, 5000L);

        activity.totalTimeText.setText(TimeFormatter.formatDuration(activity.videoBean.getWhenlong() * 1000));

        // Each prepare builds a new Timer, so the previous one is cancelled first; otherwise
        // timers would pile up and send duplicate ticks.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTimerTask(this), 0, 1000);
    }
}
