/*
 * Caches one homework row's child views so that HomeworkAdapter finds them once per inflated row,
 * not on every bind.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

class HomeworkViewHolder {
    TextView dateView;
    ImageView detailButton;
    ImageView statusImage;
    TextView nameView;
    TextView subjectView;
    final PrintedHomeworkListFragment fragment;

    HomeworkViewHolder(PrintedHomeworkListFragment fragment) {
        this.fragment = fragment;
    }
}
