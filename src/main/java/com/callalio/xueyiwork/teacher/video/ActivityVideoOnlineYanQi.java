/*
 * Plays the video at the address passed in the "VIDEO_PATH" intent extra and starts it at once,
 * showing the pause icon. Taps on the video and a delayed hide task share one handler to show and
 * hide the top and bottom controls. PlayPauseClickListener reads this activity's video view and
 * button to switch between playing and paused. onDestroy cancels the pending hide task and stops
 * playback.
 */
package com.callalio.xueyiwork.teacher.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.callalio.xueyiwork.teacher.R;

/**
 * Plays one video straight from its address (the "VIDEO_PATH" extra) with a play/pause button;
 * a tap shows the controls, which hide again after five seconds. Playback errors are ignored.
 */
public class ActivityVideoOnlineYanQi extends Activity implements View.OnTouchListener {
    /**
     * Package-private so PlayPauseClickListener can pause or start the video and swap the button
     * icon.
     */
    VideoView videoView;
    ImageView playPauseButton;
    private View topControls;
    private View bottomControls;
    /**
     * hideTask is a single instance, so removeCallbacks can cancel whatever post of it is still
     * pending.
     */
    private final Handler handler = new Handler();
    private final Runnable hideTask = new OnlineVideoRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        videoView = (VideoView) findViewById(R.id.videoview);
        playPauseButton = (ImageView) findViewById(R.id.play_btn);
        topControls = findViewById(R.id.top_layout);
        bottomControls = findViewById(R.id.bottom_layout);
        findViewById(R.id.id_progress).setVisibility(View.GONE);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnTouchListener(this);
        videoView.setVideoPath(getIntent().getStringExtra("VIDEO_PATH"));
        videoView.start();
        // The icon shows the action the next tap performs, and the video is already playing here.
        playPauseButton.setImageResource(R.drawable.ic_pause_small);
        handler.postDelayed(hideTask, 5000L);
    }

    final void toggleControls() {
        // Cancelling first means each tap restarts the five-second count instead of queueing a
        // second hide.
        handler.removeCallbacks(hideTask);
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, and the bottom bar
        // simply follows the top one.
        boolean show = topControls.getVisibility() != View.VISIBLE;
        topControls.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomControls.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            handler.postDelayed(hideTask, 5000L);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift toggles, so a single tap flips the controls once rather than on down,
        // every move and up.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggleControls();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removing the pending hide keeps it from touching the views after the activity is gone.
        handler.removeCallbacks(hideTask);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
