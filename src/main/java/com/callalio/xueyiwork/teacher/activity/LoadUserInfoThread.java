/*
 * Loads the signed-in teacher's profile off the main thread, using the user id saved in
 * preferences. It stores the profile in the activity, then posts a code to UserInfoHandler.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadUserInfoThread extends Thread {

    final PersonalCenterActivity activity;

    LoadUserInfoThread(final PersonalCenterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        final String userId = PrefsHelper.getString("xueyiteacher_userId");
        this.activity.teacherInfo = new TeacherApiClient(this.activity.context).getTeacherInfo(userId);
        if (this.activity.teacherInfo == null) {
            this.activity.messageHandler.sendEmptyMessage(1);
        }
        else if (this.activity.teacherInfo.getMsg() != null && !this.activity.teacherInfo.getMsg().trim().equals("")) {
            this.activity.messageHandler.sendEmptyMessage(2);
        }
        else {
            this.activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
