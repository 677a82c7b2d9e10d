/*
 * Click handler that submits the homework with status "unused" and then dismisses the dialog, the
 * same path StatusSelectClickListener takes with a fixed status.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

/**
 * @类名 UnusedClickListener
 * @描述 保存为未使用状态
 */
class UnusedClickListener implements View.OnClickListener {
    final HomeworkContentActivity activity;
    final CustomDialog dialog;

    UnusedClickListener(HomeworkContentActivity aty, CustomDialog dia) {
        this.activity = aty;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        activity.submitHomework("unused");
        dialog.dismiss();
    }
}
