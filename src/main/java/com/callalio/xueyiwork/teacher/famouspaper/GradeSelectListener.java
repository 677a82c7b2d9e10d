/*
 * Acts as a single-choice selector for the bank buttons on FamousChooseSubjectAty. On each click
 * it resets every bank button to the normal background, highlights the clicked one, and stores its
 * number in the activity's bankIndex.
 */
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
        // All buttons are reset first so that only the clicked view stays highlighted.
        for (int i = 0; i < activity.bankViews.size(); i++) {
            activity.bankViews.get(i).setBackgroundResource(R.drawable.iknow_tab_bg_normal);
        }
        v.setBackgroundResource(R.drawable.iknow_tab_bg_down);

        // btn_book1 through btn_book9 map to bankIndex 1 through 9. Any other view id leaves
        // bankIndex unchanged but still gets highlighted.
        switch (v.getId()) {
            case R.id.btn_book1:
                activity.bankIndex = 1;
                break;
            case R.id.btn_book2:
                activity.bankIndex = 2;
                break;
            case R.id.btn_book3:
                activity.bankIndex = 3;
                break;
            case R.id.btn_book4:
                activity.bankIndex = 4;
                break;
            case R.id.btn_book5:
                activity.bankIndex = 5;
                break;
            case R.id.btn_book6:
                activity.bankIndex = 6;
                break;
            case R.id.btn_book7:
                activity.bankIndex = 7;
                break;
            case R.id.btn_book8:
                activity.bankIndex = 8;
                break;
            case R.id.btn_book9:
                activity.bankIndex = 9;
                break;
        }
    }
}
