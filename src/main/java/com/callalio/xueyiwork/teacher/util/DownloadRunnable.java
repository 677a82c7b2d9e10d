/*
 * Runs one DownloadTask on a pool thread, passing the resume flag and the handler that receives
 * its progress messages.
 */
package com.callalio.xueyiwork.teacher.util;

import android.os.Handler;

/**
* 下载任务
*/
class DownloadRunnable implements Runnable {

   final Handler handler;
   final DownloadTask task;
   final boolean isGoOn;

   DownloadRunnable(DownloadTask task, boolean isGoOn,
			Handler handler) {
		this.task = task;
		this.isGoOn = isGoOn;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		task.download(isGoOn, handler);
	}

}
