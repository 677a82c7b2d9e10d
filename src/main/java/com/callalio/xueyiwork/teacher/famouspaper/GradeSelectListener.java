package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;

import com.callalio.xueyiwork.teacher.R;

class GradeSelectListener implements View.OnClickListener {
     final FamousChooseSubjectAty activity;

    GradeSelectListener(FamousChooseSubjectAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.bankViews.size(); i++) {
            activity.bankViews.get(i).setBackgroundResource(R.drawable.iknow_tab_bg_normal);
        }
        v.setBackgroundResource(R.drawable.iknow_tab_bg_down);

        switch (v.getId()) {
            case R.id.mathematics:
                activity.bankIndex = 1;
                break;
            case R.id.chinese:
                activity.bankIndex = 2;
                break;
            case R.id.english:
                activity.bankIndex = 3;
                break;
            case R.id.physics:
                activity.bankIndex = 4;
                break;
            case R.id.chemistry:
                activity.bankIndex = 5;
                break;
            case R.id.history:
                activity.bankIndex = 6;
                break;
            case R.id.geography:
                activity.bankIndex = 7;
                break;
            case R.id.politics:
                activity.bankIndex = 8;
                break;
            case R.id.biology:
                activity.bankIndex = 9;
                break;
        }
    }
}
