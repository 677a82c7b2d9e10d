package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

/**
 * Caches the name view of one student cell and is stored in that cell's tag.
 */
class StudentViewHolder3 {

	final ClassStudentFragment fragment;
	TextView nameView;
	StudentViewHolder3(ClassStudentFragment csf) {
		super();
		fragment = csf;
	}

}
