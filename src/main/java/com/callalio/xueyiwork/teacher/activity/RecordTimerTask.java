/*
 * Runs on the timer thread while the activity's timing flag is set. It counts seconds and posts
 * typed messages to the activity's timer handler, which does all the view work.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import java.io.File;
import java.util.TimerTask;

// 录音计时器任务，计录音时长
class RecordTimerTask extends TimerTask {

	SendMsgActivity activity;
	
	RecordTimerTask(SendMsgActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.timing) {
			// At the limit it posts -2 and returns without counting or checking the file.
			if (activity.elapsedSeconds >= activity.maxRecordSeconds) {
				Message msg = new Message();
				msg.getData().putInt("type", -2);
				activity.timerHandler.sendMessage(msg);
				return;
			} else {
				activity.elapsedSeconds++;
			}
			
			Message msg = new Message();
			msg.getData().putInt("type", 0);

			activity.timerHandler.sendMessage(msg);
			
			// If the audio file is absent or still empty after a tick, it posts -4, which cancels
			// the recording with an error toast.
			File audiof = new File(activity.audioDirPath + "/" + activity.audioFileName);
			if (!audiof.exists() || audiof.length() == 0) {
				Message msg1 = new Message();
				msg1.getData().putInt("type", -4);
				activity.timerHandler.sendMessage(msg1);
			}
		}
	}
}
