package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one homework_item3 row, kept as the row view's tag.
 */
class HomeworkViewHolder2 {
	ImageView openButton;
	ImageView arrangeButton;
	TextView dateText;
	TextView nameText;
	TextView infoText;

	final HomeworkListFragment3 fragment;

	HomeworkViewHolder2(HomeworkListFragment3 fragment) {
        this.fragment = fragment;
	}
}
