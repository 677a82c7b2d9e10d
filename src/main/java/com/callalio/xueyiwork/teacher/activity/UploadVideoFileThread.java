/*
 * Reads the size and MD5 of the activity's video file off the UI thread, stores both on the
 * activity, and then posts 1 to the activity's handler, which starts playback.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.FileUtil;

import java.io.File;

class UploadVideoFileThread extends Thread {
	final UploadVideoPlayerActivity activity;
	private String path;

	public UploadVideoFileThread(UploadVideoPlayerActivity activity,String path) {
		this.activity=activity;
		this.path=path;
	}

	@Override
	public void run() {
		super.run();
		File file=new File(activity.videoPath);
		// A missing file leaves fileSize and fileMd5 unchanged, but message 1 is still posted
		// below.
		if (file!=null&&file.exists()) {
			activity.fileSize=file.length();
			try {
				// If hashing throws, only the hash is skipped. The size is already stored and the
				// message is still sent.
				activity.fileMd5=FileUtil.getFileMd5(file);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This is sent in every case, so the handler always runs once the file check is done.
		activity.handler.sendEmptyMessage(1);
	}

}
