/*
 * Revalidates a remembered login off the UI thread. It reads the stored user id, name and school
 * id, calls syncUser with them and reports through LoginHandler. A null reply or a non-empty error
 * string sends code 9 with text for a dialog. Success stores the returned sFlag and sends code 10,
 * which opens the main screen.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SyncReturnBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoginCheckThread extends Thread {
    final LoginActivity activity;

    LoginCheckThread(LoginActivity activity){
        this.activity = activity;
    }

    public void run() {
        String raw_userId = PrefsHelper.getString2("xueyiteacher_userId");
        String raw_userName = PrefsHelper.getString2("xueyiteacher_userName");
        String raw_schoolId = PrefsHelper.getString2("xueyiteacher_schoolId");
        TeacherApiClient teacherApiClient = new TeacherApiClient(activity.context);
        SyncReturnBean syncReturnBean = teacherApiClient.syncUser(raw_userId,
                raw_userName, "T", 0, raw_schoolId);
        // Both failure branches use code 9 so that LoginHandler shows a dialog. A null reply gets
        // the generic exception text, while a server error string is passed through unchanged.
        if(syncReturnBean==null){
            Message msg = Message.obtain();
            msg.what = 9;
            msg.obj = activity.getString(R.string.exception_alltheway);
            activity.handler.sendMessage(msg);
        } else if (syncReturnBean.getError()!=null  && !syncReturnBean.getError().equals("")) {
            Message msg = Message.obtain();
            msg.what = 9;
            msg.obj = syncReturnBean.getError();
            activity.handler.sendMessage(msg);
        } else {
            PrefsHelper.putBoolean2("xueyiteacher_sFlag",
                    syncReturnBean.issFlag());
            activity.handler.sendEmptyMessage(10);
        }

    }
}
