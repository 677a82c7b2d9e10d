/*
 * Holds a row's views, looked up once at inflation and stored as the row's tag so recycled rows
 * skip the lookups; the fragment is kept alongside.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TeachingListViewHolder {
	RelativeLayout itemLayout;
	RelativeLayout actionLayout;
	LinearLayout leftLayout;
	LinearLayout hiddenLayout;
	TextView titleView;
	TextView dateView;
	TextView classNameView;
	TextView completeView;
	TextView totalView;
	TextView extraView;
	final TeachingListFragment fragment;
	TeachingListViewHolder(final TeachingListFragment fragment) {
		this.fragment = fragment;
	}
}
