/*
 * Performs the credential login off the UI thread and, on success, prepares local state before
 * signaling LoginHandler. A null reply sends code 1, and a reply carrying a message sends code 8
 * with that text. Otherwise it creates the per-user article database and stores the user id, name,
 * password, PassportSn value and school id in preferences. It then calls bindJPushAlias with the
 * user id, creates the sync database and sends code 7 to continue the login.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.bean.UserInfoBean;
import com.callalio.xueyiwork.teacher.database.ArticleTopicDatabaseHelper;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.io.IOException;
import java.net.URLEncoder;

class UserInfoThread extends Thread {
    final LoginActivity activity;

    UserInfoThread(LoginActivity activity){
        this.activity = activity;
    }

    public void run() {
        TeacherApiClient teacherApiClient = new TeacherApiClient(activity.context);
        UserInfoBean userInfo = teacherApiClient.login(
                URLEncoder.encode(activity.userName), activity.password, "2");
        if (userInfo == null) {
            activity.message.what = 1;
            activity.handler.sendMessage(activity.message);
        } else if (userInfo.getMsg() != null) {
            activity.message.what = 8;
            activity.message.obj = userInfo.getMsg();
            activity.handler.sendMessage(activity.message);
        } else {
            // 保存用户信息
            String userId = String.valueOf(userInfo.getUserId());

            ArticleTopicDatabaseHelper mOpenHelper = new ArticleTopicDatabaseHelper(
                    activity, userId);
            // Opening the helper writable once makes it create the per-user database now; the
            // helper is closed straight after.
            mOpenHelper.getWritableDatabase();
            mOpenHelper.close();

            PrefsHelper.putString2("xueyiteacher_userId", userId);
            PrefsHelper.putString2("xueyiteacher_userName", activity.userName);

            PrefsHelper.putString2("xueyiteacher_Password", activity.password);
            PrefsHelper.putString2("xueyiteacher_PasswordSn",
                    userInfo.getPassportSn());
            PrefsHelper.putString2("xueyiteacher_schoolId",
                    String.valueOf(userInfo.getSchoolId()));
            XyApplication.getInstance().bindJPushAlias(userId);

            try {
                // A failure to create the database is only logged; code 7 is still sent, so the
                // login carries on.
                activity.syncTask.createDatabase();
            } catch (IOException e) {
                LogUtil.log("Unable to create database");
            }
            activity.handler.sendEmptyMessage(7);
        }

    }
}
