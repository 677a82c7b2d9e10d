/*
 * Rewrites the recorder's time label from its elapsed-seconds counter on the handler's own thread,
 * and ignores the contents of the message.
 */
package com.callalio.xueyiwork.teacher.view;

import android.os.Handler;
import android.os.Message;

class RecordTimeHandler extends Handler {
    final MovieRecorderView recorder;

    RecordTimeHandler(MovieRecorderView recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // For example, timeCount 75 gives 1 minute and 15 seconds, shown as 01:15; minutes are not
        // capped at 59.
        int minutes = this.recorder.timeCount / 60;
        int seconds = this.recorder.timeCount % 60;
        String minuteText = minutes < 10 ? "0" + minutes : "" + minutes;
        String secondText = seconds < 10 ? "0" + seconds : "" + seconds;
        this.recorder.timeText.setText(minuteText + ":" + secondText);
    }
}
