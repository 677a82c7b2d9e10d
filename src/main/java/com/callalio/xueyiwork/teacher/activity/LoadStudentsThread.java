/*
 * Loads the teacher's classes on a background thread into CorrectHomeworkActivity.studentList,
 * using the stored user id, and posts 0 when the list has entries or 1 otherwise.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadStudentsThread extends Thread {

    final CorrectHomeworkActivity activity;

    LoadStudentsThread(CorrectHomeworkActivity correctHomeworkActivity) {
        this.activity = correctHomeworkActivity;
    }

    @Override
    public void run() {
        try {
            this.activity.studentList = new TeacherApiClient(this.activity.activityContext).getClassStudents(PrefsHelper.getString2("xueyiteacher_userId"));
            if (this.activity.studentList == null || this.activity.studentList.size() == 0) {
                this.activity.dataHandler.sendEmptyMessage(1);
            } else {
                this.activity.dataHandler.sendEmptyMessage(0);
            }
        } catch (Throwable th) {
            // A failure is treated like an empty result, so the empty layout is shown instead of
            // leaving the loader visible.
            th.printStackTrace();
            this.activity.dataHandler.sendEmptyMessage(1);
        }
    }
}
