/*
 * Builds one ScanAnswerFragment per entry in the activity's scanAnswers list and records each
 * fragment it creates in scanItems. Returning POSITION_NONE for every item makes the pager rebuild
 * all pages whenever the adapter is notified of a change, so edits to scanAnswers show up.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalio.xueyiwork.teacher.homework.ScanAnswerFragment;

class ScanAnswerPagerAdapter extends FragmentStatePagerAdapter {
	final WrongScanResultActivity activity;

	public ScanAnswerPagerAdapter(WrongScanResultActivity wrongScanResultActivity,
		FragmentManager fm) {
		super(fm);
		activity = wrongScanResultActivity;
	}

	@Override
	public Fragment getItem(int position) {
		ScanAnswerFragment fragment = new ScanAnswerFragment(
			activity.scanAnswers.get(position));
		activity.scanItems.add(fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		// An empty scanAnswers list gives a pager with no pages.
		return activity.scanAnswers.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		View view = (View) object;
		((ViewPager) container).removeView(view);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
