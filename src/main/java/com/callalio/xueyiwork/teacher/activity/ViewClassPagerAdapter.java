/*
 * Serves the class-view pager from the activity's lists. Pages come from the prebuilt fragments in
 * studentItems, while the count and titles come from students. Both lists are built to the same
 * length by ViewClassHandler.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;

class ViewClassPagerAdapter extends FragmentStatePagerAdapter  {

	final ViewClassActivity activity;

	public ViewClassPagerAdapter(ViewClassActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;

	}

	@Override
	public Fragment getItem(int position) {
		// This returns an existing fragment instead of creating one, so each page shows the
		// instance built by the handler.
		return (Fragment) activity.studentItems.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Because getCount is students.size(), position is always below the size and the modulo
		// leaves it unchanged. For example, size 3 and position 2 give 2. The title is the grade
		// name followed directly by the class name.
		ClassStudentBean bean= (ClassStudentBean) activity.students.get(position % activity.students.size());
		return bean.getGradeName() + bean.getClassName();
	}

	@Override 
	public int getCount() {
		return activity.students.size();
	}
}
