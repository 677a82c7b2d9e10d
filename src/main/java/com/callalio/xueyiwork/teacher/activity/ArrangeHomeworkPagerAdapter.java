/*
 * Backs a pager with the activity's fragments list, so the page count and page order follow that
 * list, and takes each tab title from the arrange_buttons string array at the same index.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callalio.xueyiwork.teacher.R;

class ArrangeHomeworkPagerAdapter extends FragmentStatePagerAdapter {
	final ArrangeHomeworkActivity activity;

	public ArrangeHomeworkPagerAdapter(ArrangeHomeworkActivity arrangeHomeworkActivity,
		FragmentManager fm) {
		super(fm);
		activity = arrangeHomeworkActivity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The array needs at least as many entries as there are fragments, or the title lookup
		// throws.
		return activity.getResources().getStringArray(R.array.arrange_buttons)[position];
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
