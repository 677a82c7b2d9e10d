/*
 * Passes a row's detail-button tap to HomeworkAdapter.openHomework, with the HomeworkBean captured
 * when the row was bound.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.HomeworkBean;

class HomeworkItemClickListener implements View.OnClickListener {
    final HomeworkAdapter adapter;
    final HomeworkBean homework;

    HomeworkItemClickListener(HomeworkAdapter adapter, HomeworkBean homework) {
        this.adapter = adapter;
        this.homework = homework;
    }

    public void onClick(View view) {
        adapter.openHomework(homework);
    }
}
