/*
 * Opens QualificationRateActivity for one homework row and passes that row's homeworkId and
 * homeworkAssignId as intent extras. The adapter supplies the row's bean. The activity is started
 * through the adapter's fragment, whose context also serves as the intent's source.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.QualificationRateActivity;
import com.callalio.xueyiwork.teacher.bean.HomeWorkListViewBean;

class HomeworkDataQualificationRateClickListener implements View.OnClickListener {
    final HomeworkListAdapter owner;
    final HomeWorkListViewBean homeworkBean;

    HomeworkDataQualificationRateClickListener(HomeworkListAdapter homeworklistadapter, HomeWorkListViewBean homewor) {
        owner = homeworklistadapter;
        homeworkBean = homewor;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("homeworkId", homeworkBean.getHomeworkId());
        intent.putExtra("homeworkAssignId", homeworkBean.getHomeworkAssignId());
        intent.setClass(owner.fragment.context, QualificationRateActivity.class);
        owner.fragment.startActivity(intent);
    }
}
