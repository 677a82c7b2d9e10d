package com.callalio.xueyiwork.teacher.homework;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of one list row. Only the owner is set here, and every view field starts null.
 */
class HomeworkViewHolder4 {
    RelativeLayout rootLayout;
    LinearLayout firstLayout;
    TextView titleView;
    TextView contentView;
    TextView countView;
    TextView rateView;
    TextView timeView;
    TextView statusView;
    LinearLayout secondLayout;
    final HomeworkListFragment4 owner;

    HomeworkViewHolder4(HomeworkListFragment4 homeworklistfragment) {
        super();
        owner = homeworklistfragment;
    }
}
