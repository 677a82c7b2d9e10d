/*
 * Holds the name TextView of one row together with its ClassStudentFragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

class ClassStudentViewHolder {

	final ClassStudentFragment fragment;
	TextView nameView;
	ClassStudentViewHolder(ClassStudentFragment csf) {
		super();
		fragment = csf;
	}

}
