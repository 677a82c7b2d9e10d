/*
 * Tap handler installed on the banner after a non-first load. It retries image loading when a save
 * failed, selects the current page again, and opens that page's link through openCurrentPage.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.OnRecordStateListener;

class SingleTouchListener implements OnRecordStateListener {

	final RunHandler handler;

	SingleTouchListener(RunHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onStateChange() {
		if (handler.fragment.pageCount != 0) {
			// 点击广告条跳转到相关页面
			LogUtil.info("onSingleTouch运营",
					handler.fragment.currentIndex + ">>>>"
							+ handler.fragment.currentIndex
							% handler.fragment.pageCount);

			// If either the in-memory flag or the stored preference is false, some cached image is
			// missing.
			if (!handler.fragment.saveImage
					|| !PrefsHelper.getBoolean2(
							handler.fragment.saveImageKey, true)) {
				// 加载图片
				LogUtil.info("下载未完成的图片", "点击viewPager");
				handler.fragment.loadImages();
			}

			handler.fragment.viewPager
					.setCurrentItem(handler.fragment.currentIndex);
			handler.fragment.adapter.notifyDataSetChanged();
			// 根据type判断是否点击跳转
			if (handler.fragment.runInfos.size() > 0) {
				handler.fragment.openCurrentPage();
			}
		}
	}

}
