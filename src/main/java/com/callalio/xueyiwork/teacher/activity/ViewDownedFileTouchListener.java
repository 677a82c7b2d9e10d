/*
 * Watches touches on the document view. Each touch sets isLoading and records the current scroll
 * offset. A move posts a type 7 message, and a lift clears isLoading and starts
 * ViewDownedFileScrollThread to follow any further scrolling. It also logs the height of each page
 * view.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class ViewDownedFileTouchListener implements View.OnTouchListener {
	final ViewDownedFile downloadedFile;

	ViewDownedFileTouchListener(ViewDownedFile downloadedFile) {
		this.downloadedFile = downloadedFile;
	}

	public boolean onTouch(View arg0, MotionEvent arg1) {
		// Setting this on every touch stops any scroll thread that is still running from an
		// earlier lift.
		this.downloadedFile.isLoading = true;
		if (arg1.getAction() == MotionEvent.ACTION_MOVE) {
			Message localMessage1 = new Message();
			localMessage1.getData().putInt("type", 7);
			this.downloadedFile.messageHandler.sendMessage(localMessage1);
		}
		// The offset is recorded before the thread starts, so the thread's first check compares
		// against the offset at lift.
		this.downloadedFile.unusedCounter = this.downloadedFile.scrollView.getScrollY();
		if (arg1.getAction() == MotionEvent.ACTION_UP) {
			this.downloadedFile.isLoading = false;
			new ViewDownedFileScrollThread(this).start();
		}
		String smallheight = null;
		// The heights are joined as a comma-ended list, for example "800,800,". Each entry in
		// pageViews is cast to WebView.
		if (this.downloadedFile.pageViews != null) {
			for (int i = 0; i < this.downloadedFile.pageViews.size(); i++) {
				smallheight = (smallheight == null ? "" : smallheight) + ((WebView) this.downloadedFile.pageViews.get(i)).getHeight()
						+ ",";
			}
			if (smallheight != null)
				LogUtil.e("ALL", smallheight.toString());
		}
		// Returning false leaves the event unconsumed, so the view underneath still handles the
		// scroll itself.
		return false;
	}
}
