/*
 * Fetches the correction data for one homework on a background thread into
 * CorrectHomeworkActivity.correctBean. It brackets the call with handler messages: 6 opens a
 * progress dialog first, then 4, 5 or 3 reports the outcome.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadQuestionsThread extends Thread {

    final CorrectHomeworkActivity activity;
    private final String homeworkId;

    LoadQuestionsThread(CorrectHomeworkActivity correctHomeworkActivity, String str) {
        this.activity = correctHomeworkActivity;
        this.homeworkId = str;
    }

    @Override
    public void run() {
        super.run();
        // Posted before the network call so the dialog exists when the outcome message dismisses
        // it.
        this.activity.dataHandler.sendEmptyMessage(6);
        this.activity.correctBean = new TeacherApiClient(this.activity.activityContext).getHomeworkCorrect(this.homeworkId);
        if (this.activity.correctBean == null) {
            this.activity.dataHandler.sendEmptyMessage(4);
        } else if (this.activity.correctBean.getQuestionBeanList() == null || this.activity.correctBean.getQuestionBeanList().size() <= 0) {
            this.activity.dataHandler.sendEmptyMessage(5);
        } else {
            this.activity.dataHandler.sendEmptyMessage(3);
        }
    }
}
