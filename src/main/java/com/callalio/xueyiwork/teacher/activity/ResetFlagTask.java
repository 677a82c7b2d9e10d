/*
 * Timer task that clears the static LoginActivity.exitPending flag when it fires, so the flag
 * stays set only for the timer's delay.
 */
package com.callalio.xueyiwork.teacher.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final LoginActivity activity;

    ResetFlagTask(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity.exitPending = false;
    }
}
