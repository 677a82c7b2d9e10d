/*
 * Handles the "是" button of the delete dialog. With a network available, it starts a
 * DeleteMessageTask on a new thread and passes itself, so the task can read the adapter, sender
 * name and row position. Without a network, it only shows the network-invalid toast.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.DialogInterface;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

/** 确认删除消息 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final MyMessageListAdapter adapter;
	final String messageName;
	final int position;

	ConfirmDeleteListener(MyMessageListAdapter messageAdapter, String sendName,
			int position) {
		this.adapter = messageAdapter;
		this.messageName = sendName;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (NetworkUtil.isNetworkAvailable(adapter.context)) {
			new Thread(new DeleteMessageTask(this)).start();
		} else {
			ToastUtil.show(adapter.context,
					adapter.context.getString(R.string.network_invalidate), 0);
		}
	}
}
