/*
 * Timer tick for the movie recorder. Each run adds one to the shared timeCount, pushes it to the
 * progress bar, and posts a message so the handler updates the label on its own thread.
 */
package com.callalio.xueyiwork.teacher.view;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
    final MovieRecorderView recorder;

    RecordTimerTask(MovieRecorderView recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    public void run() {
        this.recorder.timeCount++;
        this.recorder.progressBar.setProgress(this.recorder.timeCount);
        this.recorder.handler.sendEmptyMessage(1);
        // Recording stops only when the count lands exactly on recordMaxTime.
        if (this.recorder.timeCount == this.recorder.recordMaxTime) {
            this.recorder.stop();
            if (this.recorder.recordFinishListener != null) {
                this.recorder.recordFinishListener.onFinish();
            }
        }
    }
}
