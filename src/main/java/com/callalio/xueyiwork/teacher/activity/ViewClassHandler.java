/*
 * Builds the class-view pager on the UI thread once ViewClassLoadThread has fetched the classes.
 * Code 0 creates one ClassStudentFragment per class, then the adapter, then binds the tab
 * indicator. Code 1 hides the loader and the pager and shows the empty view.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.homework.ClassStudentFragment;

class ViewClassHandler extends Handler {
	
	final ViewClassActivity activity;

	ViewClassHandler(ViewClassActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingBar.setVisibility(View.GONE);
			activity.tabIndicator.setVisibility(View.VISIBLE);
			// studentItems is filled to the same length as students before the adapter exists,
			// because the adapter indexes both lists by the same position.
			for (int i = 0; i < activity.students.size(); i++) {
				activity.studentItems.add(ClassStudentFragment.newInstance(activity.context,
						((ClassStudentBean) activity.students.get(i)).getClassNumber(),
						((ClassStudentBean) activity.students.get(i)).getStudents()));
			}
			activity.pagerAdapter = new ViewClassPagerAdapter(activity, activity.getSupportFragmentManager());
			activity.viewPager.setAdapter(this.activity.pagerAdapter);
			// The indicator is bound after setAdapter, so it can read page titles from the
			// adapter.
			activity.tabIndicator.setViewPager(activity.viewPager);
			break;
		case 1:
			activity.loadingBar.setVisibility(View.GONE);
			activity.viewPager.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
	}

}
