/*
 * A dialog button click handler that saves the homework's chosen question ids through the activity
 * and then dismisses the dialog, with the save done first.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

class HomeworkDismissListener
    implements android.view.View.OnClickListener {

    final CustomDialog dialog;
    final HomeworkContentActivity activity;
    HomeworkDismissListener(HomeworkContentActivity homeworkcontentactivity, CustomDialog customdialog) {
    	this.activity = homeworkcontentactivity;
    	this.dialog = customdialog;
    }
    public void onClick(View view) {
    	//保存作业中的选题
        activity.saveQuestionIds();
        //关闭对话框
        dialog.dismiss();
    }
}
