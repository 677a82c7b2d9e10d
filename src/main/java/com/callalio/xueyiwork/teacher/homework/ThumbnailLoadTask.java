/*
 * Builds 120x120 MINI_KIND thumbnails for the owner's localVideos off the UI thread. Each
 * thumbnail is published as it is made, and onProgressUpdate hands it to the owner on the UI
 * thread to add to the grid.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.callalio.xueyiwork.teacher.bean.LocalVideoBean;
import com.callalio.xueyiwork.teacher.util.BitmapWithName;

import java.util.Iterator;

/**
 * 视频缩略图加载任务
 */
class ThumbnailLoadTask extends AsyncTask<Object, BitmapWithName, Object> {
	final LocalVideoListFragment owner;

	ThumbnailLoadTask(LocalVideoListFragment localVideoListFragment) {
		this.owner = localVideoListFragment;
	}

	protected void onProgressUpdate(BitmapWithName... progress) {
		this.deliverThumbnails(progress);
	}

	protected Object doInBackground(Object... params) {
		// An explicit iterator is used so entries can be removed during the loop.
		Iterator<LocalVideoBean> iterator = owner.localVideos.iterator();
		while (iterator.hasNext()) {
			LocalVideoBean object = iterator.next();
			Bitmap bitmap = owner.createThumbnail(object.getPath(), 120, 120,
					MediaStore.Video.Thumbnails.MINI_KIND);
			if (bitmap != null) {
				publishProgress(new BitmapWithName(bitmap, object.getPath()));
			} else {
				// Dropping a video without a thumbnail keeps localVideos aligned by index with the
				// thumbnails the adapter pairs it with.
				iterator.remove();
			}
		}

		return null;
	}

	public void deliverThumbnails(BitmapWithName... bitmapWillName) {
		owner.addThumbnails(bitmapWillName);
	}
}
