/*
 * Turns CheckAccountThread's result codes into UI actions on VideoSelectFragment, running on the
 * handler's thread: 4 shows a server-error toast, 2 opens the video list, and 3 shows the package
 * dialog.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class MessageHandler extends Handler {

	final VideoSelectFragment owner;


	MessageHandler(VideoSelectFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message first closes the non-cancelable progress dialog that showProgress opened.
		owner.progressDialog.dismiss();
		switch (msg.what) {
		case 4:
			ToastUtil.show(owner.context, owner.getString(R.string.bag_server_error), Toast.LENGTH_SHORT);
			break;
		case 2:
			owner.openVideoList();
			break;
		case 3:
			owner.showChooseDialog();
			break;

		}
	}

}
