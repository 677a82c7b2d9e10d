/*
 * Handles the "否" button of the delete dialog by doing nothing, so the dialog closes and the
 * message stays.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.DialogInterface;

/**
 * 取消删除消息
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final MyMessageListAdapter adapter;

	CancelClickListener(MyMessageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
