/*
 * Fetches per-category student lists for one homework from the server off the main thread and
 * stores them in classifyList. It reports to ClassifyHandler with 1 when data came back and 0 when
 * the call returned null.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadClassifyThread extends Thread {

    final QuestionClassifyActivity activity;

    LoadClassifyThread(final QuestionClassifyActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.classifyList = new TeacherApiClient(this.activity.context).getCategoryStudents(this.activity.homeworkId, this.activity.homeworkAssignId, this.activity.classId, this.activity.isToolHomework);
        if (this.activity.classifyList != null) {
            this.activity.messageHandler.sendEmptyMessage(1);
        }
        else {
            this.activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
