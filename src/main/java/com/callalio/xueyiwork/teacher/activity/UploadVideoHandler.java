/*
 * Runs on the UI thread when UploadVideoFileThread finishes its file check. It ignores the message
 * code, hides the loading bar, starts playback and enables the next button.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class UploadVideoHandler extends Handler {
	final UploadVideoPlayerActivity activity;

	UploadVideoHandler(UploadVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingBar.setVisibility(View.GONE);
		activity.playVideo();
		// The button is enabled only here, so it stays off until the file size and hash step has
		// finished.
		activity.nextButton.setEnabled(true);
	}
}
