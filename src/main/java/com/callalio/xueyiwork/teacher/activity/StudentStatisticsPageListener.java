/*
 * Forwards page selections from the statistics ViewPager to the activity's onPageChanged. Scroll
 * and scroll-state callbacks are left empty.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.ViewPager;

class StudentStatisticsPageListener implements ViewPager.OnPageChangeListener {
	final StudentStatisticsActivity activity;

	StudentStatisticsPageListener(StudentStatisticsActivity activity) {
		this.activity = activity;
	}

	public void onPageSelected(int arg0) {
		this.activity.onPageChanged(arg0);
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	public void onPageScrollStateChanged(int arg0) {
	}
}
