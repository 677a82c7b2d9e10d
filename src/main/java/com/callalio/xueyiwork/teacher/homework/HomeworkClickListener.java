/*
 * Forwards a click to the adapter's openArrangedHomework with the HomeworkBean captured when the
 * listener was made, so each view opens its own homework.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.HomeworkBean;

class HomeworkClickListener implements View.OnClickListener {
	final ArrangedHomeworkAdapter owner;
	final HomeworkBean homework;

	HomeworkClickListener(ArrangedHomeworkAdapter arrangedHomeworkAdapter,
			HomeworkBean homeworkBean) {
		owner = arrangedHomeworkAdapter;
		homework = homeworkBean;
	}

	@Override
	public void onClick(View v) {
		owner.openArrangedHomework(homework);
	}

}
