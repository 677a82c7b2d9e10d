/*
 * On each timer tick sends message 1 to the activity's hideControlsHandler, handing the work from
 * the timer thread to that handler's thread.
 */
package com.callalio.xueyiwork.teacher.video;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final PreparedListener listener;

    ProgressTimerTask(PreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideControlsHandler.sendEmptyMessage(1);
    }
}
