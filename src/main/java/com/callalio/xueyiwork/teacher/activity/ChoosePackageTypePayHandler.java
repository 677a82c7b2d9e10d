/*
 * Turns payment results into feedback on screen. For code 1, a status string is taken from the
 * result string in obj. "9000" disables the pay button with the choosePackageTypePayText4 text,
 * shows a toast, stores buy flag 1, finishes the activity and broadcasts the finishActivity
 * action. "8000" and every other status only show their own toasts. Code 2 shows a toast with obj
 * appended.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.DeviceIdHelper;

class ChoosePackageTypePayHandler extends Handler {

	final ChoosePackageTypeActivity activity;
	
	ChoosePackageTypePayHandler(
			ChoosePackageTypeActivity choosePackageTypeActivity) {
		this.activity = choosePackageTypeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 支付结果状态码
			String resultStatus = new com.alipay.sdk.g.d((String) msg.obj).a;
			if (TextUtils.equals(resultStatus, "9000")) {
				// 支付成功
				activity.payButton.setText(activity.getString(R.string.choosePackageTypePayText4));
				// The button is disabled so it cannot start another payment before the activity
				// closes.
				activity.payButton.setEnabled(false);
				Toast.makeText(activity.context,
						activity.getString(R.string.choosePackageTypePayText4),
						Toast.LENGTH_SHORT).show();
				DeviceIdHelper.saveBuyFlag(1, activity);
				// finish() only schedules the close, so the broadcast below is still sent from
				// this activity.
				activity.finish();
				Intent intent = new Intent();
				intent.setAction("com.callalio.xueyiwork.teacher.ChoosePackageSubjectActivity.finishActivity");
				activity.sendBroadcast(intent);

			} else if (TextUtils.equals(resultStatus, "8000")) {

				Toast.makeText(activity.context,
						activity.getString(R.string.choosePackageTypePayText2),
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(activity.context,
						activity.getString(R.string.choosePackageTypePayText3),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			Toast.makeText(activity.context, activity.getString(R.string.choosePackageTypePayText5) + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		}
	};
}
