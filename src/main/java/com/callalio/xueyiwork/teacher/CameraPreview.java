/*
 * Opens the camera when built and starts the preview once the surface exists. On each surface size
 * change it restarts the preview at the largest supported size and resizes the view to match. Each
 * frame goes to the host activity, which must be a CameraPreviewTestActivity or the cast fails.
 * After stop the camera field is null, so doAutoFocus does nothing.
 */
package com.callalio.xueyiwork.teacher;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * Shows the camera preview fitted into its parent and hands every preview frame to
 * CameraPreviewTestActivity.onRecogFromFrame. The frame's first width*height bytes are its grey
 * levels.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	public enum LayoutMode {
		FitToParent, NoBlank
	}

	protected Activity activity;
	protected Camera camera;
	protected LayoutMode layoutMode;
	protected List<Camera.Size> previewSizes;
	public int nLayoutWidth;
	public int nLayoutHeight;

	public CameraPreview(Activity activity, int cameraId, LayoutMode mode) {
		super(activity);
		this.activity = activity;
		this.layoutMode = mode;
		getHolder().addCallback(this);
		camera = Camera.open(cameraId);
		previewSizes = camera.getParameters().getSupportedPreviewSizes();
		camera.setPreviewCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Picks the largest supported size and fits it into width x height. */
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// An empty list throws here. Ties keep the earlier size: for 640x480 and 1280x720 the
		// areas are 307200 and 921600, so 1280x720 wins.
		Camera.Size best = previewSizes.get(0);
		for (Camera.Size size : previewSizes) {
			if (size.width * size.height > best.width * best.height) {
				best = size;
			}
		}
		applyPreviewSize(best, width, height);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	protected void applyPreviewSize(Camera.Size size, int width, int height) {
		// The preview is halted first so that the preview size can be changed.
		camera.stopPreview();
		Camera.Parameters params = camera.getParameters();
		params.setPreviewSize(size.width, size.height);
		camera.setParameters(params);
		// A portrait view shows the landscape frame turned by 90 degrees.
		boolean portrait = height > width;
		camera.setDisplayOrientation(portrait ? 90 : 0);
		camera.startPreview();
		float frameW = portrait ? size.height : size.width;
		float frameH = portrait ? size.width : size.height;
		// For a 1080x1920 view and a 640x480 frame, portrait treats the frame as 480x640. The
		// ratios are 2.25 and 3.0, giving 1080x1440 with a blank strip, or 1440x1920 cropped under
		// NoBlank.
		float scale = Math.min(width / frameW, height / frameH);
		if (layoutMode == LayoutMode.NoBlank) {
			scale = Math.max(width / frameW, height / frameH);
		}
		nLayoutWidth = (int) (frameW * scale);
		nLayoutHeight = (int) (frameH * scale);
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Without layout params the view is not resized, though nLayoutWidth and nLayoutHeight
		// still change.
		if (lp != null) {
			lp.width = nLayoutWidth;
			lp.height = nLayoutHeight;
			setLayoutParams(lp);
		}
	}

	public void doAutoFocus() {
		if (camera != null) {
			camera.autoFocus(null);
		}
	}

	public void stop() {
		if (camera != null) {
			// Clearing the callback first keeps onPreviewFrame from running on a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		((CameraPreviewTestActivity) activity).onRecogFromFrame(data, size.width, size.height);
	}
}
