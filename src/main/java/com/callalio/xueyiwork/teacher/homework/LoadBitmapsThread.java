/*
 * Background thread, started by RunHandler message 5, that decodes the cached image file for each
 * of pageCount banners. A missing or unreadable file falls back to the built-in banner drawable.
 * When every banner has a bitmap, it posts message 1 to rebuild the pager.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.MainOfRunInfo;
import com.callalio.xueyiwork.teacher.util.BitmapLoader;
import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * 加载位图线程
 */
class LoadBitmapsThread extends Thread {

	final RunHandler handler;

	LoadBitmapsThread(RunHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		for (int i = 0; i < handler.fragment.pageCount; i++) {
			bitmap = BitmapLoader.decodeLocalBitmap(handler.fragment.runningDir
					+ handler.fragment.imageFilePrefix + i + ".png");

			if (bitmap == null) {
				LogUtil.info("init", handler.fragment.runInfos.size()
						+ ">>>>>>>>>>>>>" + i);
				bitmap = BitmapFactory.decodeResource(
						handler.fragment.context.getResources(),
						R.drawable.banner4);
			}
			// Grows runInfos when pageCount is larger, so updatePageViews can index every page.
			if (handler.fragment.runInfos.size() > i) {
				handler.fragment.runInfos.get(i).setBitmap(bitmap);
			} else {
				MainOfRunInfo mainOfRunInfo = new MainOfRunInfo();
				mainOfRunInfo.setBitmap(bitmap);
				handler.fragment.runInfos.add(mainOfRunInfo);
			}
			LogUtil.info("msg>>>>1", "????");
		}
		handler.fragment.sendMessage(1);
	}

}
