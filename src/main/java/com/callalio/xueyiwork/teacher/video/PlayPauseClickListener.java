/*
 * Toggles playback of an ActivityVideoOnlineYanQi and shows the opposite action on its button.
 */
package com.callalio.xueyiwork.teacher.video;

import android.view.View;

import com.callalio.xueyiwork.teacher.R;

class PlayPauseClickListener implements View.OnClickListener {
    final ActivityVideoOnlineYanQi activity;

    PlayPauseClickListener(ActivityVideoOnlineYanQi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read at click time, so the icon always matches what the video is actually
        // doing.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playPauseButton.setImageResource(R.drawable.ic_play_small);
        } else {
            activity.videoView.start();
            activity.playPauseButton.setImageResource(R.drawable.ic_pause_small);
        }
    }
}
