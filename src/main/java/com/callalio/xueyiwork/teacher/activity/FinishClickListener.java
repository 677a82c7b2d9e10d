/*
 * Click handler that finishes HomeworkContentActivity and then dismisses the dialog it was given,
 * so both close together.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

/**
 * @类名 FinishClickListener
 * @描述 关闭当前页面
 */
class FinishClickListener implements View.OnClickListener {
    final HomeworkContentActivity activity;
    final CustomDialog dialog;

    FinishClickListener(HomeworkContentActivity aty, CustomDialog dia) {
        this.activity = aty;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        dialog.dismiss();
    }
}
