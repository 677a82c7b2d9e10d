/*
 * Fetches the homework for CorrectSetActivity on a background thread and reports the outcome to
 * the activity's handler. It sends 0 when questions are loaded into activity.quesList, 5 when the
 * homework or its list is null or empty, and 2 when adding the book failed. When the activity came
 * from a QR code, the book is added to the bank first, and the homework is fetched only if that
 * succeeds.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class HomeworkLoadThread extends Thread {
    final CorrectSetActivity activity;

    HomeworkLoadThread(CorrectSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean addBook = true;
        if (activity.fromQrCode) {
            TeacherApiClient apiClient = new TeacherApiClient(activity.activityContext);
            addBook = apiClient.addBookToBank(activity.userId, activity.bankId, activity.trType, activity.qrChapterField);
        }
        if (addBook || !(activity.fromQrCode)) {
            TeacherApiClient apiClient = new TeacherApiClient(activity.activityContext);
            activity.bigHomework = apiClient.getBigHomework(activity.trHomeworkId);
            // If bigHomework is null, 5 is sent.
            if (activity.bigHomework != null) {
                activity.quesList = activity.bigHomework.getBigHomeworkList();
                if (activity.quesList != null && activity.quesList.size() > 0) {
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.handler.sendEmptyMessage(5);
                }
            } else {
                activity.handler.sendEmptyMessage(5);
            }
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
