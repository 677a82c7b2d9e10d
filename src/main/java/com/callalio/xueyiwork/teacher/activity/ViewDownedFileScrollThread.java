/*
 * Polls the document scroll view after the finger lifts, so that scrolling from a fling keeps
 * posting type 7 messages to the file screen's handler. It stops when a new touch sets isLoading
 * or when the scroll offset has not moved since the last check.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class ViewDownedFileScrollThread extends Thread {
	final ViewDownedFileTouchListener touchListener;

	ViewDownedFileScrollThread(ViewDownedFileTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public void run() {
		while (true) {
			// isLoading is set to true by the touch listener on every touch, so a new touch ends
			// this loop at its next check.
			if (this.touchListener.downloadedFile.isLoading)
				break;
			try {
				// Checks the scroll offset every 100 ms.
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			LogUtil.e("stop****", this.touchListener.downloadedFile.unusedCounter + " ==>? "
					+ this.touchListener.downloadedFile.scrollView.getScrollY());

			// unusedCounter holds the scroll offset seen at the last check. If the offset was 400
			// at lift and 520 after 100 ms, a message is posted and 520 is stored. If it is still
			// 520 at the next check, the loop ends.
			if (this.touchListener.downloadedFile.unusedCounter == this.touchListener.downloadedFile.scrollView
					.getScrollY()) {
					break;
					 
			} else {
				this.touchListener.downloadedFile.unusedCounter = this.touchListener.downloadedFile.scrollView
						.getScrollY();
				Message localMessage4 = new Message();
				localMessage4.getData().putInt("type", 7);
				this.touchListener.downloadedFile.messageHandler.sendMessage(localMessage4);
				continue;
			}
		}
	}

}
