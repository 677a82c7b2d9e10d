/*
 * Sends a notice's new process code to the server on a background thread and posts 8 to update
 * that row on success or 9 to show a failure toast.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class ProcessNoticeThread extends Thread {

    final ClassNoticeDetailActivity activity;
    private final String noticeId;
    private final String process;

    ProcessNoticeThread(ClassNoticeDetailActivity classNoticeDetailActivity, String str, String str2) {
        this.activity = classNoticeDetailActivity;
        this.noticeId = str;
        this.process = str2;
    }

    @Override
    public void run() {
        super.run();
        // The row to update is not passed along; the handler uses the activity's selectedPosition
        // and filterText set before this call.
        if (new TeacherApiClient(this.activity.activityContext).markNoticeProcessed(this.noticeId, this.process)) {
            this.activity.messageHandler.sendEmptyMessage(8);
        } else {
            this.activity.messageHandler.sendEmptyMessage(9);
        }
    }
}
