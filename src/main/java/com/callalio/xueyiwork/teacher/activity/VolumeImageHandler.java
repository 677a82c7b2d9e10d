/*
 * Sets the recording icon to one of the activity's microphone images by volume level: msg.what 0
 * to 3 indexes micIconIds, and any other value leaves the icon unchanged.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;

class VolumeImageHandler extends Handler {

	SendMsgActivity activity;
	
	VolumeImageHandler(SendMsgActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		if (msg.what != -1) {
			if (msg.what == 0 || msg.what == 1 || msg.what == 2 || msg.what == 3) {
				activity.recordingIcon.setImageResource(SendMsgActivity.micIconIds[msg.what]);
			}
		}
	}
}
