package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the icons and texts of one homework row for reuse.
 */
class HomeworkViewHolder3 {
	final HomeworkListFragment adapter;
	ImageView leftIcon, rightIcon;
	TextView titleText, dateText, countText;

	HomeworkViewHolder3(HomeworkListFragment homeworkAdapter) {
		adapter = homeworkAdapter;
	}
}
