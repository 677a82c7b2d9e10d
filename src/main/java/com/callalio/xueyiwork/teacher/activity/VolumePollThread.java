/*
 * Polls the recorder's amplitude every 200 ms while running is true and sends a level from 0 to 3
 * to the activity's record handler; clearing running ends the loop after the current pass.
 */
package com.callalio.xueyiwork.teacher.activity;

// 音量获取线程
class VolumePollThread extends Thread {

	SendMsgActivity activity;
	
	public boolean running;
	
	VolumePollThread(SendMsgActivity activity) {
		this.running = true;
		this.activity = activity;
	}
	
	public void run() {
		while (running) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}	
			
			// 当前音量
			int vibrateRate = activity.recorder.getAmplitude();
			// Below 30 sends 0, 30 to 34 sends 1, 35 to 40 sends 2, and above 40 sends 3; for
			// example, an amplitude of 37 sends 2.
			if (vibrateRate < 30) {
				activity.recordHandler.sendEmptyMessage(0);
			} else if (vibrateRate >= 30 && vibrateRate < 35) {
				activity.recordHandler.sendEmptyMessage(1);
			} else if (vibrateRate <= 40) {
				activity.recordHandler.sendEmptyMessage(2);
			} else {
				activity.recordHandler.sendEmptyMessage(3);
			}
		}
	}
}
