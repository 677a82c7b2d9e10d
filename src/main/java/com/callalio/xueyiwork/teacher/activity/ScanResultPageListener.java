/*
 * Shows a 1-based page number, so index 0 displays "1". It saves the student number and answers as
 * soon as a drag starts, before the user leaves the current page.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.ViewPager;

class ScanResultPageListener implements ViewPager.OnPageChangeListener {
	final WrongScanResultActivity activity;

	ScanResultPageListener(WrongScanResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
		int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.pageNumberText.setText(String.valueOf(position + 1));
	}

	@Override
	public void onPageScrollStateChanged(int pageState) {
		if (pageState == ViewPager.SCROLL_STATE_DRAGGING) {
			activity.saveStudentNumber();
			activity.saveAnswers();
		}
	}
}
