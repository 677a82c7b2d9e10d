/*
 * Opens CompleteCountActivity for one homework item of HomeworkListAdapter when clicked, passing
 * that item's homeworkId and homeworkAssignId as extras. The activity is started through the
 * adapter's fragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.CompleteCountActivity;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;

class HomeworkDataCompleteCountClickListener implements View.OnClickListener {
    final HomeworkListAdapter owner;
    final HomeWorkListViewBean homeworkBean;

    HomeworkDataCompleteCountClickListener(HomeworkListAdapter homeworklistadapter, HomeWorkListViewBean homewor) {
        owner = homeworklistadapter;
        homeworkBean = homewor;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("homeworkId", homeworkBean.getHomeworkId());
        intent.putExtra("homeworkAssignId", homeworkBean.getHomeworkAssignId());
        // Both the context and startActivity come from owner.fragment, so the adapter must hold a
        // fragment.
        intent.setClass(owner.fragment.context, CompleteCountActivity.class);
        owner.fragment.startActivity(intent);
    }
}
