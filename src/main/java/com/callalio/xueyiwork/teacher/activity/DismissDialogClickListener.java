/*
 * Click handler that only dismisses the given dialog, leaving the homework and
 * HomeworkContentActivity untouched.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

/**
 * @类名 DismissDialogClickListener
 * @描述 隐藏对话框响应事件
 */
class DismissDialogClickListener implements View.OnClickListener {
    final HomeworkContentActivity activity;
    final CustomDialog dialog;

    DismissDialogClickListener(HomeworkContentActivity aty, CustomDialog dia) {
        this.activity = aty;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
