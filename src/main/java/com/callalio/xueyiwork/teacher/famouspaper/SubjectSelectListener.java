/*
 * Acts as a single-choice selector for the grade buttons on FamousChooseSubjectAty. On each click
 * it resets every grade button, highlights the clicked one, and stores a numeric gradeId together
 * with a display label.
 */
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
        // Every grade view is reset first, so only the clicked button keeps the pressed
        // background.
        for (int i = 0; i < activity.gradeViews.size(); i++) {
            activity.gradeViews.get(i).setBackgroundResource(R.drawable.iknow_tab_bg_normal);
        }
        v.setBackgroundResource(R.drawable.iknow_tab_bg_down);

        // btn_jz1 to btn_jz3 map to gradeId 1 to 3 with the chuzhong string. btn_sz1 to btn_sz3
        // map to 4 to 6 with the gaozhong string. For example, btn_sz2 gives gradeId 5.
        switch (v.getId()) {
            case R.id.btn_jz1:
                activity.gradeId = 1;
                activity.gradeLabel = activity.getString(R.string.chuzhong);
                break;
            case R.id.btn_jz2:
                activity.gradeId = 2;
                activity.gradeLabel = activity.getString(R.string.chuzhong);
                break;
            case R.id.btn_jz3:
                activity.gradeId = 3;
                activity.gradeLabel = activity.getString(R.string.chuzhong);
                break;
            case R.id.btn_sz1:
                activity.gradeId = 4;
                activity.gradeLabel = activity.getString(R.string.gaozhong);
                break;
            case R.id.btn_sz2:
                activity.gradeId = 5;
                activity.gradeLabel = activity.getString(R.string.gaozhong);
                break;
            case R.id.btn_sz3:
                activity.gradeId = 6;
                activity.gradeLabel = activity.getString(R.string.gaozhong);
                break;
        }
    }
}
