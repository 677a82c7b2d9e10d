package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

import java.io.IOException;
import java.util.Timer;

/**
 * Camera preview plus recorder: record() films to the file path set with setFilePath, shows the
 * time and a progress bar, and stops by itself after recordMaxTime seconds.
 */
public class MovieRecorderView extends LinearLayout {
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	ProgressBar progressBar;
	TextView timeText;
	private Camera camera;
	private MediaRecorder mediaRecorder;
	private Timer timer;
	private String filePath;
	/** Seconds recorded so far. */
	int timeCount;
	/** The longest recording, in seconds. */
	int recordMaxTime = 600;
	boolean isOpenCamera = true;
	OnRecordFinishListener recordFinishListener;
	Handler handler = new RecordTimeHandler(this);

	public MovieRecorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.movie_recorder_view, this);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		timeText = (TextView) findViewById(R.id.time_TV);
		progressBar.setMax(recordMaxTime);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new RecorderSurfaceCallback(this));
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/** Opens the camera and shows its preview on the surface. */
	void initCamera() throws IOException {
		if (camera != null) {
			freeCamera();
		}
		camera = Camera.open();
		camera.setDisplayOrientation(90);
		camera.setPreviewDisplay(surfaceHolder);
		camera.startPreview();
	}

	void freeCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Starts recording; the listener hears when the longest recording time is reached.
	 */
	public void record(OnRecordFinishListener listener) {
		recordFinishListener = listener;
		timeCount = 0;
		try {
			if (camera == null) {
				initCamera();
			}
			camera.unlock();
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setCamera(camera);
			mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setOrientationHint(90);
			mediaRecorder.setOutputFile(filePath);
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			if (mediaRecorder != null) {
				mediaRecorder.release();
				mediaRecorder = null;
			}
			freeCamera();
			return;
		}
		timer = new Timer();
		timer.schedule(new RecordTimerTask(this), 1000, 1000);
	}

	/** Stops the recording, if any, and frees the recorder and the camera. */
	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
		freeCamera();
	}
}
