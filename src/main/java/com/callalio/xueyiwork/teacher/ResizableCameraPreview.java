package com.callalio.xueyiwork.teacher;

import android.app.Activity;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera preview whose frame size can be chosen from the camera's supported sizes.
 */
public class ResizableCameraPreview extends CameraPreview {

	/**
	 * With addReversedSizes each supported size is also offered with width and height swapped.
	 */
	public ResizableCameraPreview(Activity activity, int cameraId, LayoutMode mode,
			boolean addReversedSizes) {
		super(activity, cameraId, mode);
		if (addReversedSizes) {
			List<Camera.Size> sizes = new ArrayList<Camera.Size>(previewSizes);
			for (Camera.Size size : previewSizes) {
				sizes.add(camera.new Size(size.height, size.width));
			}
			previewSizes = sizes;
		}
	}

	public List<Camera.Size> getSupportedPreivewSizes() {
		return previewSizes;
	}

	public void setPreviewSize(int index, int width, int height) {
		applyPreviewSize(previewSizes.get(index), width, height);
	}
}
