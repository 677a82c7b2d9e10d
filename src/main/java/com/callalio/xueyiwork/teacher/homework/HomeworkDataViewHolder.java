/*
 * Holds references to one homework row's layouts and text views, so an adapter can keep it in the
 * row's tag and reuse it when the row is recycled. It also keeps the owning
 * HomeworkDataListFragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HomeworkDataViewHolder {
    RelativeLayout rootLayout;
    LinearLayout firstLayout;
    TextView titleView;
    TextView contentView;
    TextView countView;
    TextView rateView;
    TextView timeView;
    TextView statusView;
    LinearLayout secondLayout;
    final HomeworkDataListFragment owner;

    HomeworkDataViewHolder(HomeworkDataListFragment homeworklistfragment) {
        super();
        owner = homeworklistfragment;
    }
}
