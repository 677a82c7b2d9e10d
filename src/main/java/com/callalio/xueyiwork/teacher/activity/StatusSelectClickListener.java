/*
 * Click handler that passes the status string it was built with unchanged to submitHomework, then
 * dismisses the dialog.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

/**
 * @类名 StatusSelectClickListener
 * @描述 作业状态改变
 */
class StatusSelectClickListener implements View.OnClickListener {
    StatusSelectClickListener(HomeworkContentActivity aty, String sta, CustomDialog dia) {
        this.activity = aty;
        this.status = sta;
        this.dialog = dia;
    }
    final HomeworkContentActivity activity;
    final CustomDialog dialog;
    final String status;
    @Override
    public void onClick(View v) {
        activity.submitHomework(status);
        dialog.dismiss();
    }
}
