/*
 * Runs on the handler's thread and turns upload messages into dialog updates: 3 opens the dialog
 * sized to the class count, 2 moves its progress, and 1 ends the run. On the end message it either
 * clears the saved arrange settings and closes the screen, or lists the classes that failed.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ArrangeClassInfoBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class ArrangeOtherSetHandler extends Handler {
	final ArrangeOtherSetActivity activity;

	ArrangeOtherSetHandler(ArrangeOtherSetActivity otherSetActivity) {
		activity = otherSetActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.progressDialog.dismiss();
			// The upload thread removes each class that it uploaded, so an empty list means every
			// class went through.
			if (activity.classes.isEmpty()) {
				ToastUtil.show(activity.context, activity.getResources()
						.getString(R.string.arrange_success), Toast.LENGTH_SHORT);
				PrefsHelper.removeKey("xueyiteacher_startTime");
				PrefsHelper.removeKey("xueyiteacher_endTime");
				PrefsHelper.removeKey("xueyiteacher_openAnswerState");
				activity.finish();
				activity.sendFinishBroadcast();
			} else {
				// classes still in the list failed to upload
				StringBuilder sb = new StringBuilder();
				for (ArrangeClassInfoBean info : activity.classes) {
					sb.append(info.getClassName()).append("、");
				}
				String temp = sb.toString();
				if (temp.length() > 0) {
					// Drops the trailing separator, so "Class1、Class2、" becomes "Class1、Class2"
					// before the names are passed on.
					temp = temp.substring(0, temp.length() - 1);
					activity.submitArrange(temp);
				}
			}
			break;
		case 2:
			activity.progressDialog.setProgress(msg.arg1);
			break;
		case 3:
			activity.showProgressDialog(msg.arg1);
			break;
		default:
			break;
		}
	}
};
