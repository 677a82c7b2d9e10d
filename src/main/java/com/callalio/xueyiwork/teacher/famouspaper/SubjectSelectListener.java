package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;

import com.callalio.xueyiwork.teacher.R;

class SubjectSelectListener implements View.OnClickListener {
    final FamousChooseSubjectAty activity;

    SubjectSelectListener(FamousChooseSubjectAty famousChooseSubjectAty) {
        activity = famousChooseSubjectAty;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.gradeViews.size(); i++) {
            activity.gradeViews.get(i).setBackgroundResource(R.drawable.iknow_tab_bg_normal);
        }
        v.setBackgroundResource(R.drawable.iknow_tab_bg_down);

        switch (v.getId()) {
            case R.id.highSchool:
                activity.gradeId = 1;
                activity.gradeLabel = activity.getString(R.string.category_senior);
                break;
            case R.id.middleSchool:
                activity.gradeId = 2;
                activity.gradeLabel = activity.getString(R.string.category_senior);
                break;
            case R.id.elementary_year_first:
                activity.gradeId = 3;
                activity.gradeLabel = activity.getString(R.string.category_senior);
                break;
            case R.id.senior:
                activity.gradeId = 4;
                activity.gradeLabel = activity.getString(R.string.category_primary);
                break;
            case R.id.Junior:
                activity.gradeId = 5;
                activity.gradeLabel = activity.getString(R.string.category_primary);
                break;
            case R.id.primarySchool:
                activity.gradeId = 6;
                activity.gradeLabel = activity.getString(R.string.category_primary);
                break;
        }
    }
}
