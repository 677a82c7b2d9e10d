/*
 * Opens QualificationRateActivity for one homework row. It passes the row's homework id and
 * assignment id as the extras homeworkId and homeworkAssignId, the same keys
 * CompleteCountClickListener uses.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.QualificationRateActivity;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;

class QualificationRateClickListener implements View.OnClickListener {


    /**
     * Bean of the row this listener was built for, read only when the click happens.
     */
    final HomeWorkListViewBean item;
    final HomeworkListViewAdapter adapter;

    QualificationRateClickListener(HomeworkListViewAdapter adapter, HomeWorkListViewBean item) {

        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.putExtra("homeworkId", item.getHomeworkId());
        intent.putExtra("homeworkAssignId", item.getHomeworkAssignId());
        intent.setClass(adapter.owner.context, QualificationRateActivity.class);
        adapter.owner.startActivity(intent);
    }
}
