/*
 * Opens CompleteCountActivity for one homework row, passing the row's homework id and assignment
 * id as the intent extras homeworkId and homeworkAssignId.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.CompleteCountActivity;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;

class CompleteCountClickListener implements View.OnClickListener {

    final HomeworkListViewAdapter adapter;
    /**
     * Row bean captured when the listener is created; its ids are read only when the click
     * happens.
     */
    final HomeWorkListViewBean item;

    CompleteCountClickListener(HomeworkListViewAdapter adapter, HomeWorkListViewBean item) {
        this.adapter = adapter;
        this.item = item;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("homeworkId", item.getHomeworkId());
        intent.putExtra("homeworkAssignId", item.getHomeworkAssignId());
        intent.setClass(adapter.owner.context, CompleteCountActivity.class);
        adapter.owner.startActivity(intent);
    }
}
