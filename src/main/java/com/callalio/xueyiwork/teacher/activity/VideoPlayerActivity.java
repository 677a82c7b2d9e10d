/*
 * Plays the video at the VIDEO_PATH extra in a VideoView and closes the screen when playback ends.
 * Unless the stored network-check preference is off, the network type decides: none closes the
 * screen, wifi plays at once and mobile shows a NetworkSettingsDialog instead. playVideo is
 * public, and onInfo toggles the loading bar around buffering.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.dialog.NetworkSettingsDialog;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

public class VideoPlayerActivity extends FragmentActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {
	/**
	 * 上下文 
	 */
	private Context context;
	private VideoView videoView;
	/**
	 * loading条 
	 */
	private ProgressBar loadingBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		context = this;
		setContentView(R.layout.activity_video_player);

		initViews();
		checkNetworkAndPlay();
	}
	
	private void initViews() {
		videoView = (VideoView) findViewById(R.id.videoView);
		loadingBar = (ProgressBar) findViewById(R.id.progressRefresh);
	}
	
	private void checkNetworkAndPlay() {
		// The preference defaults to true, so the check runs when it was never stored. Any network
		// type other than 0, 1 or 2 leaves the screen open without playing.
		if (PrefsHelper.getBoolean2("xueyistudent_isCheckNetType", true)) {
			// 0: no network, 1: wifi, 2: mobile network
			switch (NetworkUtil.getNetworkType(context)) {
			case 0:
				finish();
				break;
			case 1:
				playVideo();
				break;
			case 2:
				showNetworkDialog();
				break;
			}
		} else {
			playVideo();
		}
	}
	
	private void showNetworkDialog() {
		// Playback is not started here; the dialog is given this activity.
		new NetworkSettingsDialog(this).show(getSupportFragmentManager().beginTransaction(), "networkType");
	}
	
	public void playVideo() {
		// The path is read from the Intent on each call rather than kept in a field.
		String videoPath = getIntent().getStringExtra("VIDEO_PATH");
		if (videoPath != null && !videoPath.equals("")) {
			Uri uri = Uri.parse(videoPath);
			videoView.setVideoURI(uri);
			videoView.setMediaController(new MediaController(this));
			videoView.setOnInfoListener(this);
			videoView.setOnCompletionListener(this);
			videoView.requestFocus();
			videoView.start();
		} else {
			Toast.makeText(this, getString(R.string.action_error),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
		// Code 701 pauses a playing video and shows the bar, and codes 3 and 702 resume and hide
		// it; every event is reported as handled.
		switch (what) {
		case 3:
		case 702:
			videoView.start();
			loadingBar.setVisibility(View.GONE);
			break;
		case 701:
			if (videoView.isPlaying()) {
				videoView.pause();
				loadingBar.setVisibility(View.VISIBLE);
			}
			break;
		}
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The screen closes as soon as playback finishes, so there is no replay.
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
