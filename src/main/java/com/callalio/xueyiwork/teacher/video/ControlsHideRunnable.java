/*
 * Runnable that calls the activity's toggleControls, so a handler can post the toggle after a
 * delay.
 */
package com.callalio.xueyiwork.teacher.video;

class ControlsHideRunnable implements Runnable {
    final ActivityVideoOnline activity;

    ControlsHideRunnable(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleControls();
    }
}
