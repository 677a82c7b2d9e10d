/*
 * Background thread that downloads each banner image listed in runInfos and stores it in
 * runningDir as imageFilePrefix plus the index plus ".png". A failed download gets the built-in
 * banner drawable and clears saveImage, and that flag is then persisted. Afterwards message 1
 * makes the handler rebuild the pager from the new bitmaps.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.BitmapLoader;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

/**
 * 下载图片线程
 */
class DownloadImagesThread extends Thread {

	final HomeworkFragment fragment;

	DownloadImagesThread(HomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Bitmap downloadImage = null;
		for (int i = 0; i < fragment.runInfos.size(); i++) {
			downloadImage = BitmapLoader.downloadBitmap(
					fragment.runInfos.get(i).getImageUrl(),
					fragment.runningDir, fragment.imageFilePrefix + i
							+ ".png");
			fragment.runInfos.get(i).setBitmap(downloadImage);
			boolean success = true;
			if (downloadImage == null) {
				fragment.saveImage = false;
				fragment.runInfos.get(i).setBitmap(
						BitmapFactory.decodeResource(
								fragment.context.getResources(),
								R.drawable.banner4));
				success = false;
			}
			fragment.runInfos.get(i).setImageState(success);
		}
		PrefsHelper.putBoolean2(fragment.saveImageKey,
				fragment.saveImage);

		fragment.sendMessage(1);
		// Cleared last, so downloadImages can start another pass only after this one has posted
		// its result.
		fragment.loadingImages = false;
	}
}
