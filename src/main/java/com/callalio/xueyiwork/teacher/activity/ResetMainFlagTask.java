/*
 * Timer task that clears the static MainFragActivity.backPressed flag when it fires, so the flag
 * stays set only for the timer's delay.
 */
package com.callalio.xueyiwork.teacher.activity;

import java.util.TimerTask;

class ResetMainFlagTask extends TimerTask {
    final MainFragActivity activity;
    ResetMainFlagTask(MainFragActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        MainFragActivity.backPressed = false;
    }
}
