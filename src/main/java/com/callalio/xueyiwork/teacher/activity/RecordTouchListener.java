/*
 * Drives press-to-talk recording from touch events on the record button: pressing starts a
 * recording, lifting stops it, and dragging outside the button cancels it. Returning true keeps
 * the rest of the gesture coming to this listener.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

// 录音按钮触摸监听器，处理录音的过程
class RecordTouchListener implements View.OnTouchListener {

	SendMsgActivity activity;
	
	RecordTouchListener(SendMsgActivity activity) {
		this.activity = activity;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			
			// A press within 5 seconds of tooFastToastTime is ignored. The toast shows only while
			// pressCount is -1, and the increment stops it from repeating until pressCount is -1
			// again.
			if (System.currentTimeMillis() - activity.tooFastToastTime < 5000) {
				if (activity.pressCount == -1) {
					activity.pressCount++;
					
					ToastUtil.show(activity.context, "您太顽皮了！惩罚您4秒内不许录音！", Toast.LENGTH_SHORT);
				}
				
				break;
			}
			
			// A press less than 500 ms after the last started recording neither vibrates nor
			// starts a new recording.
			if (System.currentTimeMillis() - activity.audioTimestamp > 500) {
				Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(200);

				activity.audioTimestamp = System.currentTimeMillis();
				
				activity.startRecording();
			}
			
			break;
		case MotionEvent.ACTION_UP:
			
			// Runs on every lift, including after a press that was ignored above.
			activity.stopRecording();
			
			break;
		case MotionEvent.ACTION_MOVE:
			
			// 手指移出按钮范围时取消录音
			if (!activity.isTouchInside(v, event)) {
				activity.cancelRecording();
			} 
			
			break;
		}
		
		LogUtil.log("ontouch", " " + event.getAction());
		
		return true;
	}
}
