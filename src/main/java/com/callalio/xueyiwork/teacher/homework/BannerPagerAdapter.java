/*
 * Endless banner pager that cycles through the fragment's pageViews, reusing the same ImageView
 * objects on every lap.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 轮播广告适配器: an endless run of positions, position p shows pageViews[p % pageViews.size()].
 */
class BannerPagerAdapter extends PagerAdapter {

	final HomeworkFragment fragment;

	BannerPagerAdapter(HomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE positions make the pager look endless; with 3 images, position 7 shows
		// image 7 % 3 = 1.
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = fragment.pageViews.get(position % fragment.pageViews.size());
		// A view can be asked for at a new position while still attached at an old one, so it is
		// detached first; otherwise addView would throw.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
