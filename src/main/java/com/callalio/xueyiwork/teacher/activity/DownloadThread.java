/*
 * Runs a DownloadTask's runDownload on its own thread and prints any exception that escapes it, so
 * the exception does not end the thread.
 */
package com.callalio.xueyiwork.teacher.activity;

class DownloadThread extends Thread {
	
	final DownloadTask task;
	
	DownloadThread(DownloadTask task) {
		super();
		this.task = task;
	}



	@Override
	public void run() {
		super.run();
		try {
			task.runDownload();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
