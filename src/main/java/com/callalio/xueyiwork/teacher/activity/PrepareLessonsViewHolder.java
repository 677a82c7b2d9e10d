/*
 * Holds the subject title and plan container views for one subject row while the adapter fills
 * them.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class PrepareLessonsViewHolder {
	final MyPrepareLessons lessons;
	TextView subjectName;// 科目
	LinearLayout container;// 图片容器

	PrepareLessonsViewHolder(MyPrepareLessons lessons) {
		this.lessons = lessons;
	}
}
