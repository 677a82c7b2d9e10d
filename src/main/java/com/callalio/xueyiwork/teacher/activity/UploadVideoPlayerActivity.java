/*
 * Previews a video chosen for upload and passes it on to UploadVideoInfoAty. onCreate reads
 * VIDEO_PATH, shows the loading bar and starts an UploadVideoFileThread with that path, while the
 * next button stays disabled. playVideo is public and starts playback in the VideoView. Tapping
 * next sends videoPath, fileSize and fileMd5 to the info screen and closes this one.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;

public class UploadVideoPlayerActivity extends FragmentActivity implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, View.OnClickListener {
	/**
	 * 视频路径 
	 */
	String videoPath;
	String fileMd5;
	/**
	 * 文件大小 
	 */
	long fileSize;
	/**
	 * 下一步 按钮
	 */
	Button nextButton;
	/**
	 * loading控件 
	 */
	ProgressBar loadingBar;
	/**
	 * 上下文
	 */
	private Context context;
	private VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		context = this;
		setContentView(R.layout.aty_upload_video_player);

		// Views are looked up first because the next two lines use loadingBar.
		initViews();
		videoPath = getIntent().getStringExtra("VIDEO_PATH");
		loadingBar.setVisibility(View.VISIBLE);
		new UploadVideoFileThread(this,videoPath).start();
		
	}
	
	private void initViews() {
		LinearLayout backView = (LinearLayout) findViewById(R.id.btnBack);
		backView.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText("视频");
		Button titleStat = (Button) findViewById(R.id.homeworkStat);
		titleStat.setVisibility(View.GONE);
		Button otherTitleBg = (Button) findViewById(R.id.homeworkStatBg);
		otherTitleBg.setVisibility(View.GONE);
		Button moreButton = (Button) findViewById(R.id.btnMore);
		moreButton.setVisibility(View.GONE);
		// nextButton is package-visible and starts disabled, so a tap does nothing until something
		// enables it.
		nextButton = (Button) findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		nextButton.setEnabled(false);
		videoView = (VideoView) findViewById(R.id.videoView);
		loadingBar = (ProgressBar) findViewById(R.id.progressRefresh);
	}
	
	public void playVideo() {
		// A null or empty path shows the action_error toast and plays nothing.
		if (videoPath != null && !videoPath.equals("")) {
			Uri uri = Uri.parse(videoPath);
			videoView.setVideoURI(uri);
			//MediaController控制器
			videoView.setMediaController(new MediaController(this));
			videoView.setOnInfoListener(this);
			videoView.setOnCompletionListener(this);
			videoView.setOnErrorListener(this);
			videoView.requestFocus();
			videoView.start();
		} else {
			Toast.makeText(this, getString(R.string.action_error),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Code 701 pauses a playing video and shows the loading bar, and codes 3 and 702 restart
	 * playback and hide it. Returning true marks every info event as handled.
	 */
	@Override
	public boolean onInfo(MediaPlayer player, int what, int extra) {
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

	/**
	 * Hides the spinner; returning false leaves the error to VideoView's default handling, which
	 * per MediaPlayer's contract then calls the completion listener.
	 */
	@Override
	public boolean onError(MediaPlayer player, int arg1, int arg2) {
		loadingBar.setVisibility(View.GONE);
		return false;
	}

	/**
	 * Left empty, so the screen stays open when playback ends and the teacher can still tap next.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		// finish after startActivity, so going back from the info screen skips this preview.
		case R.id.nextButton:
			Intent intent=new Intent(context,UploadVideoInfoAty.class);
			intent.putExtra("path", videoPath);
			intent.putExtra("filesize", fileSize);
			intent.putExtra("filemd5", fileMd5);
			startActivity(intent);
			finish();
			break;
		}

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
	Handler handler=new UploadVideoHandler(this);

}
