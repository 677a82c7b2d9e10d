/*
 * Carries out the login screen's steps on the handler's thread, reacting to codes from the sync,
 * login and check workers. Codes 3 to 6 drive the data-sync progress dialog and 7 starts the
 * login. Codes 1 and 8 report a failed login with a toast, 9 shows a message dialog, and 10 opens
 * the main screen.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

/**
 * 登录界面操作消息处理器
 */
class LoginHandler extends Handler {
   final LoginActivity activity;

    LoginHandler(LoginActivity activity){
       this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ToastUtil.show(activity.context,
                        activity.getString(R.string.unknown_exception), Toast.LENGTH_SHORT);
                activity.loadingLayout.setVisibility(View.GONE);
                break;
            case 3:
                activity.showLoadingDialog();
                break;
            case 4:
                // Codes 4 to 6 use progressDialog directly, so they assume code 3 has already
                // shown it; SyncDataRunnable sends 3 first.
                activity.progressDialog.setMessage(activity.getString(R.string.progressDialog_msg3));
                break;
            case 5:
                // Only a successful sync (5) stores syncDate; a failed one (6) keeps the previous
                // value, yet both go on to autoLogin.
                PrefsHelper.putString2("SyncDate", activity.syncDate);
                activity.progressDialog.dismiss();
                activity.autoLogin();

                break;
            case 6:
                activity.progressDialog.dismiss();
                activity.autoLogin();
                break;
            case 7:
                activity.startLogin();
                break;
            case 8:
                activity.loadingLayout.setVisibility(View.GONE);
                // Code 8 carries the server's text in msg.obj, which is turned into a string with
                // toString, so obj has to be set.
                ToastUtil.show(activity.context, msg.obj.toString(), Toast.LENGTH_SHORT);
                break;
            case 9:
                activity.loadingLayout.setVisibility(View.GONE);
                String msgString =  (String) msg.obj;
                activity.showMessageDialog(msgString);
                break;
            case 10:
                activity.loadingLayout.setVisibility(View.GONE);
                activity.openMainActivity();
                break;

        }
    }
}
