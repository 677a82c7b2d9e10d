/*
 * Drives CorrectHomeworkActivity's UI from two worker threads. LoadStudentsThread posts 0 when
 * students loaded and 1 when none loaded. LoadQuestionsThread first posts 6 to open a progress
 * dialog, then 3, 4 or 5, and each of these closes that dialog. On 3 it also opens the camera
 * screen with the fetched correction data.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.CameraPreviewTestActivity;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class CorrectHomeworkHandler extends Handler {

    final CorrectHomeworkActivity activity;

    CorrectHomeworkHandler(CorrectHomeworkActivity correctHomeworkActivity) {
        this.activity = correctHomeworkActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Builds the class list from the activity's studentList, which the student loader
            // filled before posting 0.
            case 0:
                if (this.activity.loadingProgress != null) {
                    this.activity.loadingProgress.setVisibility(View.GONE);
                }
                if (this.activity.studentListView != null) {
                    this.activity.studentListView.setAdapter(new StudentListAdapter(this.activity, this.activity.activityContext));
                    return;
                }
                return;
            // Unlike case 0, this touches loadingProgress and emptyLayout without null checks, so
            // both views must exist before a load starts.
            case 1:
                this.activity.loadingProgress.setVisibility(View.GONE);
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
                return;
            case 3:
                // The dialog is created by message 6, which LoadQuestionsThread posts before its
                // result, so it is normally set by now.
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                }
                Intent intent = new Intent(this.activity.activityContext, CameraPreviewTestActivity.class);
                // Hands the correctBean that LoadQuestionsThread stored to the camera screen under
                // the key HOMEWORK_CORRECT_BEAN.
                intent.putExtra("HOMEWORK_CORRECT_BEAN", this.activity.correctBean);
                this.activity.startActivity(intent);
                return;
            case 4:
                ToastUtil.show(this.activity.activityContext,
                        "服务器中没有该作业的数据", 0);
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                    return;
                }
                return;
            case 5:
                ToastUtil.show(this.activity.activityContext, "没有获取到题目信息", Toast.LENGTH_SHORT);
                if (this.activity.progressDialog != null) {
                    this.activity.progressDialog.dismiss();
                    return;
                }
                return;
            case 6:
                // Replaces the dialog reference on each message 6, so only the latest dialog is
                // dismissed by 3, 4 or 5.
                this.activity.progressDialog = new ProgressDialog(this.activity.activityContext);
                this.activity.progressDialog.setMessage("正获取作业信息...");
                this.activity.progressDialog.setIndeterminate(true);
                this.activity.progressDialog.setCancelable(false);
                this.activity.progressDialog.show();
                return;
            default:
                return;
        }
    }
}
