/*
 * Counts down the SMS resend wait for RegisterActivity. Each tick disables the send-code button
 * and shows the remaining whole seconds in a formatted string. Finishing restores the button's
 * text and enables it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.CountDownTimer;

    class SmsCountdownTimer extends CountDownTimer {

        final RegisterActivity host;

        @Override
        public void onFinish() {
            host.sendCodeButton.setText(host.getString(0x7f0800a5));
            host.sendCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            host.sendCodeButton.setEnabled(false);
            // Integer division truncates, so 4,999 ms left shows as 4.
            host.sendCodeButton.setText(host.getString(0x7f080205, Long.valueOf(millisUntilFinished / 1000L)));
        }

        public SmsCountdownTimer(RegisterActivity registeractivity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            host = registeractivity;
        }

    }
