/*
 * Runs on the UI thread and reacts to the save result for a teaching edition posted by
 * PrepareVersionSaveThread. Code 0 hides the progress bar, shows the success toast and sends the
 * addPrepareLessons broadcast. Code 1 hides the bar and shows the failure toast. Other codes are
 * ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class PrepareVersionHandler extends Handler {
	final SoftPrepareLessonsVersion activity;

	PrepareVersionHandler(SoftPrepareLessonsVersion activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Intent localIntent;
		switch (msg.what) {
		case 0:
			this.activity.progressBar.setVisibility(View.GONE);
			// 保存成功可以使用
			ToastUtil.show(this.activity.context,this.activity.getString(R.string.activity_prepare_lessons_save_success) , Toast.LENGTH_SHORT);
			// The broadcast goes out only after a successful save, so a failure leaves receivers
			// of this action untouched.
			localIntent = new Intent();
			localIntent.setAction("com.callalio.xueyiwork.teacher.addPrepareLessons");
			this.activity.context.sendBroadcast(localIntent);
			break;
		case 1:
			this.activity.progressBar.setVisibility(View.GONE);
			ToastUtil.show(this.activity.context,this.activity.getString(R.string.activity_prepare_lessons_save_fail) , Toast.LENGTH_SHORT);
		}
	}

}
