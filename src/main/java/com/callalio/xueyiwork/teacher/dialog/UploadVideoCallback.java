package com.callalio.xueyiwork.teacher.dialog;

import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;

/**
 * Receives what UploadVideoDialog did: onDeleted after a removal, onRetry with the same video.
 */
public interface UploadVideoCallback {
	void onDeleted();
	void onRetry(UploadVideoBean uploadvideobean);
}
