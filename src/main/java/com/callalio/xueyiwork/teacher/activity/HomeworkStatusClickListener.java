/*
 * Click handler for the save dialog that picks a save path from activity.homeworkType. A null type
 * submits the homework as "create", "unused" opens the unused-state dialog, and "printed" or
 * "arranged" shows that type's tips. Any other type does nothing, but the dialog is dismissed in
 * every case.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

/**
 * @类名 HomeworkStatusClickListener
 * @描述 选择作业保存状态
 */
class HomeworkStatusClickListener implements View.OnClickListener {
    final HomeworkContentActivity activity;
    final CustomDialog dialog;

    HomeworkStatusClickListener(HomeworkContentActivity aty, CustomDialog dia) {
        this.activity = aty;
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        if (activity.homeworkType == null) {
            activity.submitHomework("create");
        } else if (activity.homeworkType.equals("unused")) {
            activity.showUnusedDialog();
        } else if (activity.homeworkType.equals("printed") || activity.homeworkType.equals("arranged")) {
            activity.showTips(activity.homeworkType);
        }
        dialog.dismiss();
    }
}
