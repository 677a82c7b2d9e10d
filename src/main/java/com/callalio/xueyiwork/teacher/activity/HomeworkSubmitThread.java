/*
 * Uploads homework on a background thread and reports to CorrectSetActivity's handler. It sends 3
 * when the upload succeeds, which starts the camera preview, and 4 otherwise. The result object is
 * stored on the activity as saveHomework before the message is sent.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.util.Map;

class HomeworkSubmitThread extends Thread {
    final CorrectSetActivity activity;
    final Map params;
    final Map extras;
    final String code;
    final String tag;

    HomeworkSubmitThread(CorrectSetActivity activity, Map params, Map extras, String code, String tag) {
        super();
        this.activity = activity;
        this.params = params;
        this.extras = extras;
        this.code = code;
        this.tag = tag;
    }

    @Override
    public void run() {
        TeacherApiClient apiClient = new TeacherApiClient(activity.activityContext);
        activity.saveHomework = apiClient.uploadHomework(params, extras, code, tag);
        if (activity.saveHomework.isSuccess()) {
            activity.handler.sendEmptyMessage(3);
        } else {
            activity.handler.sendEmptyMessage(4);
        }
    }
}
