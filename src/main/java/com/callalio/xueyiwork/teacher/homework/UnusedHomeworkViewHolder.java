/*
 * Caches the five views of one UnusedHomeworkAdapter row so they are looked up only at inflation,
 * together with the owning fragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

class UnusedHomeworkViewHolder {
	ImageView openButton;
	ImageView arrangeButton;
	TextView dateText;
	TextView nameText;
	TextView infoText;

	final UnusedHomeworkListFragment fragment;

	UnusedHomeworkViewHolder(UnusedHomeworkListFragment fragment) {
        this.fragment = fragment;
	}
}
