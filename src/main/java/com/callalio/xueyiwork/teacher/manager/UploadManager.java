package com.callalio.xueyiwork.teacher.manager;

import android.content.Context;

import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.event.UploadVideoEvent;

import de.greenrobot.event.EventBus;

/**
 * Keeps the list of videos waiting for upload (the UploadVideo table) and tells the screens when a
 * video joins it.
 */
public class UploadManager {
	private static UploadManager instance;
	private DatabaseManager database;

	private UploadManager(Context context) {
		database = DatabaseManager.getInstance(context);
	}

	public static synchronized UploadManager getInstance(Context context) {
		if (instance == null) {
			instance = new UploadManager(context);
		}
		return instance;
	}

	/**
	 * Stores the video in the upload list. On success an UploadVideoEvent is posted.
	 */
	public boolean insertUploadVideo(UploadVideoBean bean) {
		boolean inserted = database.insertUploadVideo(bean);
		if (inserted) {
			EventBus.getDefault().post(new UploadVideoEvent());
		}
		return inserted;
	}
}
