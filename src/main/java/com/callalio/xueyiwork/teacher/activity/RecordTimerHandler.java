/*
 * Runs on the thread that owns it and turns the integer "type" in each message's data bundle into
 * UI work for the recording screen. -4 cancels the recording with an error toast, and 0 updates
 * the seconds label, stopping at one minute. -2 stops the recording at the maximum with a toast,
 * and -3 scrolls the note box into view.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.ToastUtil;

// 计时器Handler，处理录音计时器事件
class RecordTimerHandler extends Handler {

	SendMsgActivity activity;
	
	RecordTimerHandler(SendMsgActivity activity) {
		this.activity = activity;
	}
	
	public void handleMessage(Message msg) {
		int type = msg.getData().getInt("type");
		
		switch (type) {
		case -4:
			// 中断录音
			activity.cancelRecording();
			ToastUtil.show(activity.context, "录音出错！", Toast.LENGTH_SHORT);
			break;
		case 0:
			
			String seconds = "0";
			// From 51 seconds onward, every tick shows the remaining time; for example, at 55 the
			// toast says 5 seconds are left.
			if (activity.elapsedSeconds > 50) {

				int tipSeconds = 60 - activity.elapsedSeconds;
				ToastUtil.show(activity.context, "还可以说" + tipSeconds + "秒", Toast.LENGTH_SHORT);
			}
			
			// At 60 the recording stops, the counter resets and the label falls back to 0.
			if (activity.elapsedSeconds >= 60) {
				// 录音时间一分钟，自动停止
				activity.stopRecording();
				activity.elapsedSeconds = 0;
			} else {
				// 一分钟以内
				seconds = activity.elapsedSeconds + "";
			}
			
			activity.timerText.setText(seconds + "″");
			
			break;
		// Sent by the timer task once the elapsed seconds reach maxRecordSeconds; the scroll view
		// is again allowed to intercept touches.
		case -2:
			// 录音达到上限，停止录音
			activity.scrollView.requestDisallowInterceptTouchEvent(false);
			activity.stopRecording();
			ToastUtil.show(activity.context, "录音时间不能超出" + activity.maxRecordSeconds + "s", Toast.LENGTH_LONG); 
			break;
		case -3:
			// 输入框获得焦点时滚动视图
			if (activity.noteEdit.isFocused()) {
				activity.scrollView.scrollTo(0, activity.toolbarLayout.getHeight());
			}
			break;
		}	

	}
}
