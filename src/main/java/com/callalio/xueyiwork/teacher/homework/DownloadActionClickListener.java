/*
 * Carries the row index and task id chosen when the action menu opened, then passes the tapped
 * menu position to applyAction as the action code.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.DialogInterface;

class DownloadActionClickListener implements DialogInterface.OnClickListener {
	final DownloadListFragment fragment;
	final int index;
	final String taskId;

	DownloadActionClickListener(DownloadListFragment fragment, int index,
			String id) {
		this.fragment = fragment;
		this.index = index;
		this.taskId = id;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.applyAction(index, which, taskId);
	}

}
