/*
 * Main-thread dispatcher for the int codes that the helper threads post through sendMessage. Code
 * 0 advances a page, 1 rebuilds the pager, 3 and 5 start downloading or decoding images, 4
 * refreshes one banner's views, and 6 resets to the defaults. Codes -1, -2 and 2 switch between
 * the loading layout, the visible banner and a hidden banner. Every case touches views, so these
 * codes must be handled here rather than on the thread that posts them.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.util.FileUtil;

class RunHandler extends Handler {

	final HomeworkFragment fragment;

	RunHandler(HomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			// At Integer.MAX_VALUE the next position would overflow, so the pager jumps back to
			// pageCount*400.
			if (fragment.currentIndex == Integer.MAX_VALUE) {
				fragment.viewPager.setCurrentItem(fragment.pageCount * 4 * 100);
			} else {
				fragment.viewPager.setCurrentItem(fragment.currentIndex + 1);
			}
			break;
		case 1:
			fragment.updatePageViews(fragment.pageCount);
			fragment.updateIndicator(fragment.pageCount, 0);
			fragment.adapter = new BannerPagerAdapter(fragment);
			fragment.viewPager.setAdapter(fragment.adapter);
			fragment.adapter.notifyDataSetChanged();
			// Placed one step before the base position; message 0 then moves forward from
			// currentIndex.
			fragment.viewPager.setCurrentItem(fragment.pageCount * 4 * 100 - 1);
			fragment.sendMessage(0);
			fragment.errorLayout.setVisibility(View.GONE);
			// 启动滚动
			fragment.startAutoScroll();
			// On the first load the bitmaps came from the cache, so a server request follows;
			// otherwise the banner is shown and taps are enabled.
			if (fragment.firstLoad) {
				fragment.firstLoad = false;
				fragment.sendMessage(-1);
				fragment.requestXml();
			} else {
				fragment.bannerLayout.setVisibility(View.VISIBLE);
				fragment.viewPager
						.setOnSingleTouchListener(new SingleTouchListener(this));
			}
			break;
		case 2:// 联网失败
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.startAutoScroll();
			fragment.bannerLayout.setVisibility(View.GONE);
			// 停止滚动
			fragment.stopAutoScroll();

			break;
		case 3:
			fragment.downloadImages();
			break;
		case 4:
			int index = msg.getData().getInt("index");
			// A banner appears at positions index, index+pageCount, index+2*pageCount and
			// index+3*pageCount; e.g. pageCount 3 and index 2 update 2, 5, 8 and 11.
			for (int j = 0; j < 4; j++) {
				if (fragment.pageViews.get(fragment.pageCount * j + index) != null
						&& fragment.runInfos.get(index).getBitmap() != null) {
					fragment.pageViews.get(fragment.pageCount * j + index)
							.setImageBitmap(
									fragment.runInfos.get(index)
											.getBitmap());
					fragment.adapter.notifyDataSetChanged();
				}
			}
			fragment.adapter.notifyDataSetChanged();
			break;
		case 5:
			LoadBitmapsThread loadBitmapsThread = new LoadBitmapsThread(this);
			loadBitmapsThread.start();

			break;
		case 6: // 停滚动，停止接口加载数据显示
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.startAutoScroll();
			boolean hasFiles = FileUtil.hasFiles(fragment.runningDir);
			if (hasFiles) {
				fragment.stopAutoScroll();
				fragment.resetPages();
				fragment.deleteRunningFiles();
				fragment.sendMessage(1);
				fragment.startAutoScroll();
				fragment.bannerLayout.setVisibility(View.GONE);
				fragment.stopAutoScroll();
			}
			break;
		case 8:
			if (fragment.progressDialog != null) {
				fragment.progressDialog.dismiss();
			}
			break;
		case 10:
			fragment.viewPager.setVisibility(View.GONE);
			break;
		case -1:
			// The error layout shows while loading and auto-scroll stops.
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.stopAutoScroll();
			break;
		case -2:
			fragment.errorLayout.setVisibility(View.GONE);
			fragment.startAutoScroll();
			fragment.bannerLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
