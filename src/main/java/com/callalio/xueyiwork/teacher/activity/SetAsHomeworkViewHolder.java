/*
 * Caches one homework row's name text, toggle, detail layout and answer-time text; the adapter
 * stores it as the row view's tag so a recycled row can be refilled.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

// 作业小助手，作业列表viewHolder
class SetAsHomeworkViewHolder {

	TextView nameView;
	ToggleButton toggle;
	LinearLayout detailLayout;
	SetAsHomeworkActivity activity;
	
	TextView answerTimeView;
	
	SetAsHomeworkViewHolder(SetAsHomeworkActivity activity) {
		this.activity = activity;
	}
}
