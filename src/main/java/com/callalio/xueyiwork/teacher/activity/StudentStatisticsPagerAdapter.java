/*
 * Supplies the statistics pager with one fragment per entry in the activity's studentList. Each
 * fragment is built from the entry, the activity and the activity's current inResultMode. Because
 * every item reports POSITION_NONE, notifyDataSetChanged rebuilds all pages. That is how both the
 * list merge and a change of result mode become visible.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.StudentStatisticsBean;
import com.callalio.xueyiwork.teacher.homework.SingleStudentStatisticsFragment;

class StudentStatisticsPagerAdapter extends FragmentStatePagerAdapter {
	final StudentStatisticsActivity activity;

	public StudentStatisticsPagerAdapter(StudentStatisticsActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override 
	public Fragment getItem(int position) {
		// A new fragment is created on every call, so each page reflects the inResultMode value at
		// the time it is built.
		return new SingleStudentStatisticsFragment(
				(StudentStatisticsBean) activity.studentList.get(position), activity,
				activity.inResultMode);
	}

	public int getCount() {
		return activity.studentList.size();
	}

	/**
	 * This overload takes the container as a View and removes the given object from it, so the
	 * object is treated as a view here.
	 */
	public void destroyItem(View container, int position, Object object) {
		View layout = (View) object;
		((ViewPager) container).removeView(layout);
	}

	/**
	 * POSITION_NONE makes the pager drop and recreate every page on each data change instead of
	 * keeping the existing fragments.
	 */
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
