/*
 * On message what == 1 for a weakly held RecordActivity, it spins until the activity reports no
 * pending work, then drops every queued callback and message, releases the activity and quits this
 * handler's looper so that its thread stops handling messages.
 */
package com.callalio.xueyi.mp3;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class StopHandler extends Handler {

    WeakReference<RecordActivity> activityRef;

    public StopHandler(RecordActivity activity) {
        activityRef = new WeakReference<RecordActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            RecordActivity activity = activityRef.get();
            while (activity.pendingCount() > 0) {
                // busy-wait until nothing is pending
            }
            removeCallbacksAndMessages(null); // Clear Queue
            activity.release(); // release resource
            getLooper().quit();
        }
        super.handleMessage(msg);
    }
}
