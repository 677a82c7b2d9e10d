/*
 * Applies the status codes that SendMobileCodeThread, RegisterUserThread and CountdownTickRunnable
 * post to RegisterActivity.uiHandler. Codes 1 to 8 are request or response failures. Each shows a
 * toast, re-enables submit (except for code 2), then cancels the SMS countdown and calls its
 * onFinish to restore the send-code button. Code 0 resets the counter and buttons, and 9 disables
 * send-code and starts timerTask. Code 10 stores login settings and closes the screen, 11 shows
 * the server message, and 14 shows the pending alert dialog.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;

import com.callalio.xueyiwork.teacher.util.HashUtil;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

    class RegisterHandler extends Handler {
        final RegisterActivity host;

        RegisterHandler(RegisterActivity registeractivity) {
            host = registeractivity;
        }

        // Updates the registration UI for the status codes posted by the worker threads and the countdown
        @Override
        public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    host.sendCodeButton.setEnabled(true);
                    host.sendCodeButton.setText(host.getString(0x7f0800a3));
                    host.submitButton.setEnabled(true);
                    // Zeroing counter and removing the pending timerTask stops
                    // CountdownTickRunnable from rescheduling, so the next countdown starts again
                    // from zero.
                    host.counter = 0;
                    host.handler.removeCallbacks(host.timerTask);
                } else if (msg.what == 1) {
                    host.showToast(host.getString(0x7f0800a6));
                    host.submitButton.setEnabled(true);
                    host.countDownTimer.cancel();
                    // onFinish is called by hand because CountDownTimer.cancel() does not invoke
                    // it, and it is what restores the send-code button's text and enables it.
                    host.countDownTimer.onFinish();
                } else if(msg.what == 2) {
                    host.showToast(host.getString(0x7f080150));
                    host.countDownTimer.cancel();
                    host.countDownTimer.onFinish();
                } else if(msg.what == 3) {
                    host.showToast(host.getString(0x7f080190));
                    host.submitButton.setEnabled(true);
                    host.countDownTimer.cancel();
                    host.countDownTimer.onFinish();
                } else if (msg.what == 4) {
                    host.showToast(host.getString(0x7f080196));
                    host.submitButton.setEnabled(true);
                    host.countDownTimer.cancel();
                    host.countDownTimer.onFinish();
                } else if (msg.what == 5) {
                    host.showToast(host.getString(0x7f080194));
                    host.submitButton.setEnabled(true);
                    host.countDownTimer.cancel();
                    host.countDownTimer.onFinish();
                } else if (msg.what == 6) {
                    host.showToast(host.getString(0x7f08018f));
                    host.submitButton.setEnabled(true);
                    host.countDownTimer.cancel();
                    host.countDownTimer.onFinish();
                } else if (msg.what == 7) {
                    host.showToast(host.getString(0x7f080197));
                    host.submitButton.setEnabled(true);
                    host.countDownTimer.cancel();
                    host.countDownTimer.onFinish();
                } else if (msg.what == 8) {
                    host.showToast(host.getString(0x7f080195));
                    host.submitButton.setEnabled(true);
                    host.countDownTimer.cancel();
                    host.countDownTimer.onFinish();
                } else if (msg.what == 9) {
                    host.sendCodeButton.setEnabled(false);
                    host.sendCodeButton.setText(host.getString(0x7f0800a4));
                    host.showToast(host.getString(0x7f0801b9));
                    new Thread(host.timerTask).start();
                    host.handler.post(host.timerTask);
                } else if (msg.what == 10) {
                    host.showToast(host.getString(0x7f080199));
                    host.submitButton.setEnabled(false);
                    // Auto-login is switched on, and the user name and the HashUtil.hash of the
                    // entered password are saved under fixed preference keys before the screen
                    // finishes.
                    PrefsHelper.putBoolean2("xueyiteacher_isAutoLogin", Boolean.valueOf(true));
                    PrefsHelper.putString2("xueyiteacher_userName", host.nameField.getText().toString());
                    PrefsHelper.putString2("xueyiteacher_Password", HashUtil.hash(host.passwordField.getText().toString()));
                    host.finish();
                } else if (msg.what == 11) {
                    // host.message is appended after a fixed prefix, so whatever posts code 11
                    // must have set message first.
                    host.showToast((new StringBuilder()).append(host.getString(0x7f08018d)).append(host.message).toString());
                    host.submitButton.setEnabled(true);
                } else if (msg.what == 12) {
                    // Code 12 only writes a log line and changes no view.
                    LogUtil.log(host.getString(0x7f0801b8));
                } else if (msg.what != 13 && msg.what == 14) {
                    host.submitButton.setEnabled(true);
                    if (host.alertDialog != null) {
                        host.alertDialog.show();
                    }
                }
            }
        }
