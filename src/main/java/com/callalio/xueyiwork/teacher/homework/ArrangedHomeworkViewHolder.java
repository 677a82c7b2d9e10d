/*
 * Caches one list row's views (two icons plus title, date and count texts) with the owning
 * HomeworkListFragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

class ArrangedHomeworkViewHolder {
	final HomeworkListFragment adapter;
	ImageView leftIcon, rightIcon;
	TextView titleText, dateText, countText;

	ArrangedHomeworkViewHolder(HomeworkListFragment homeworkAdapter) {
		adapter = homeworkAdapter;
	}
}
