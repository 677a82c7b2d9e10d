package com.callalio.xueyiwork.teacher.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ShiPinBean;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;

import java.io.File;
import java.util.List;

/**
 * Plays an online video made of child clips ("mShiPinBeans" and "videoPath" extras). Each clip is
 * fetched, encrypted, into videoPath unless it is already there, decrypted by VideoCrypto into
 * cacheDir and played from there. The seek bar runs over the whole video; a clip is one minute.
 */
public class ActivityVideoOnline extends Activity implements View.OnClickListener {
    final String logTag = "ActivityVideoOnline";
    String videoPath;
    ShiPinBean videoBean;
    List<ShiPinBean.ChildvideoEntity> childVideos;
    /** Holds the decrypted clips, with a trailing slash. Emptied when playback ends. */
    String cacheDir;
    DatabaseManager videoRecordStore;
    /** Set when the video is stored on the device for offline play (offlineVideoBean, offlineDir). */
    boolean hasLocalRecord;
    ShiPinBean offlineVideoBean;
    String offlineDir = "";
    /** The clip playing. */
    int selectedIndex;
    /** The clip asked for next, by seeking or by fetching ahead. */
    int requestedIndex;
    /** The clip last handed to the downloader. */
    int downloadingIndex;
    /** The position, in ms, chosen on the seek bar. */
    int pendingIndex;
    /** Set when a download has finished, so the next clip may be fetched. */
    boolean isPlaybackReady;
    boolean isPrepared;
    /** Stays true while a touch is a tap, which shows or hides the controls. */
    boolean startOnLoad = true;
    /** Set when the last clip has played; the play button then starts again from the first. */
    boolean playbackEnded;
    float touchStartX;
    float touchStartY;
    int sliderStart;
    int sliderOffset;
    /** The distance a touch must move to count as a slide. */
    int titleSizePx;
    int screenWidth;
    int brightness;
    VideoPlayerView videoView;
    View topControls;
    View bottomControls;
    View loadingBar;
    SeekBar progressSeekBar;
    TextView currentTimeText;
    TextView totalTimeText;
    ImageView playPauseButton;
    Handler eventHandler = new MessageHandler(this);
    Handler hideControlsHandler = new PlayerHandler(this);
    Runnable hideControlsTask = new ControlsHideRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Bundle extras = getIntent().getExtras();
        videoPath = extras.getString("videoPath");
        List<ShiPinBean> videos = extras.getParcelableArrayList("mShiPinBeans");
        videoBean = videos.get(0);
        childVideos = videoBean.getChildvideo();
        cacheDir = getCacheDir().getPath() + "/video/";
        new File(cacheDir).mkdirs();
        videoRecordStore = DatabaseManager.getInstance(this);
        hasLocalRecord = videoRecordStore.isLocalVideoById(videoBean.getVideoId());
        if (hasLocalRecord) {
            offlineVideoBean = videoRecordStore.getVideoBean(videoBean.getVideoId());
            if (!offlineVideoBean.getChildvideo().isEmpty()) {
                offlineDir = new File(offlineVideoBean.getChildvideo().get(0).getVideoFileName()).getParent();
            }
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        titleSizePx = ViewConfiguration.get(this).getScaledTouchSlop();
        brightness = BrightnessUtils.getScreenBrightness(this);
        initViews();
        loadVideo(0, true);
    }

    private void initViews() {
        videoView = (VideoPlayerView) findViewById(R.id.videoview);
        topControls = findViewById(R.id.top_layout);
        bottomControls = findViewById(R.id.bottom_layout);
        loadingBar = findViewById(R.id.id_progress);
        progressSeekBar = (SeekBar) findViewById(R.id.seekbar);
        currentTimeText = (TextView) findViewById(R.id.play_time);
        totalTimeText = (TextView) findViewById(R.id.total_time);
        playPauseButton = (ImageView) findViewById(R.id.play_btn);
        ((TextView) findViewById(R.id.video_title_txt)).setText(videoBean.getVideoName());
        findViewById(R.id.btnBack).setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));
        totalTimeText.setText(TimeFormatter.formatDuration(videoBean.getWhenlong() * 1000));
        loadingBar.setVisibility(View.VISIBLE);
    }

    final int getChildVideoId(int index) {
        return childVideos.get(index).getId();
    }

    /**
     * Gets the clip at index into videoPath: a stored clip is taken as it is, another one is
     * downloaded. DownloadCallback then plays it (first clip, or the clip selected meanwhile) or
     * decrypts it ahead of its turn.
     */
    final void loadVideo(int index, boolean first) {
        downloadingIndex = index;
        File clip = VideoDownloader.getVideoFile(videoPath, getChildVideoId(index), videoBean.getVideoId() + "");
        DownloadCallback callback = new DownloadCallback(this, index, first);
        if (clip.exists()) {
            callback.a(clip);
        } else {
            cn.a.a.a.g.a(this).a(childVideos.get(index).getUrl(), videoPath, clip.getName(), callback);
        }
    }

    /**
     * Plays a decrypted clip; PreparedListener starts it.
     */
    final void playVideo(String path) {
        playbackEnded = false;
        loadingBar.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
        playPauseButton.setImageResource(R.drawable.ic_pause_small);
    }

    /**
     * The clip at index among those stored for offline play, or null when it is not there.
     */
    final File getOfflineFile(int index) {
        if (offlineVideoBean == null || index >= offlineVideoBean.getChildvideo().size()) {
            return null;
        }
        File file = new File(offlineVideoBean.getChildvideo().get(index).getVideoFileName());
        return file.exists() ? file : null;
    }

    /**
     * Asks whether to fetch the clip again (DeleteConfirmListener) or to leave (ExitDialogListener).
     */
    final void handleLoadFailure() {
        loadingBar.setVisibility(View.GONE);
        new AlertDialog.Builder(this)
                .setMessage(R.string.video_load_failed)
                .setPositiveButton(R.string.video_reload, new DeleteConfirmListener(this))
                .setNegativeButton(R.string.video_exit, new ExitDialogListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Shows the position in the whole video: the clips before index plus the position in the clip
     * playing.
     */
    final void updateProgressDisplay(int index) {
        int position = videoView.getCurrentPosition();
        for (int i = 0; i < index && i < childVideos.size(); i++) {
            position += childVideos.get(i).getWl() * 1000;
        }
        int total = videoBean.getWhenlong() * 1000;
        if (total > 0) {
            progressSeekBar.setProgress((int) (100L * position / total));
        }
        currentTimeText.setText(TimeFormatter.formatDuration(position));
    }

    final void resetProgressDisplay() {
        progressSeekBar.setProgress(0);
        currentTimeText.setText(TimeFormatter.formatDuration(0));
    }

    /**
     * Stops after the last clip and shows the controls; play starts again from the first clip.
     */
    final void exitPlayer() {
        videoView.stopPlayback();
        playbackEnded = true;
        selectedIndex = 0;
        requestedIndex = 0;
        hideControlsHandler.removeCallbacks(hideControlsTask);
        topControls.setVisibility(View.VISIBLE);
        bottomControls.setVisibility(View.VISIBLE);
    }

    /** Deletes the decrypted clips. */
    final void clearCacheDir() {
        File[] files = new File(cacheDir).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Hides the controls with an animation, or shows them for five seconds.
     */
    final void toggleControls() {
        hideControlsHandler.removeCallbacks(hideControlsTask);
        if (topControls.getVisibility() == View.VISIBLE) {
            Animation hideTop = new AlphaAnimation(1f, 0f);
            hideTop.setDuration(300);
            hideTop.setAnimationListener(new DisplayHideAnimationListener(this));
            topControls.startAnimation(hideTop);
            Animation hideBottom = new AlphaAnimation(1f, 0f);
            hideBottom.setDuration(300);
            hideBottom.setAnimationListener(new OverlayHideAnimationListener(this));
            bottomControls.startAnimation(hideBottom);
        } else {
            topControls.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            hideControlsHandler.postDelayed(hideControlsTask, 5000L);
        }
    }

    /** A slide up the left half of the screen, distance in pixels. */
    final void increaseBrightness(float distance) {
        changeBrightness((int) (255 * distance / getResources().getDisplayMetrics().heightPixels));
    }

    /** A slide down the left half of the screen, distance in pixels. */
    final void decreaseBrightness(float distance) {
        changeBrightness(-(int) (255 * distance / getResources().getDisplayMetrics().heightPixels));
    }

    private void changeBrightness(int change) {
        brightness = Math.max(0, Math.min(255, (brightness < 0 ? 128 : brightness) + change));
        BrightnessUtils.setScreenBrightness(this, brightness);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.play_btn:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_play_small);
                } else if (playbackEnded) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadVideo(0, true);
                } else {
                    videoView.start();
                    playPauseButton.setImageResource(R.drawable.ic_pause_small);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        hideControlsHandler.removeCallbacks(hideControlsTask);
        videoView.stopPlayback();
        clearCacheDir();
        super.onDestroy();
    }
}
