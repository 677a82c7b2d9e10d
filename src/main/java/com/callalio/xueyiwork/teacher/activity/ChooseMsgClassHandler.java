/*
 * Receives the load result for the message class tree on the handler's thread. On 0 it hides the
 * progress bar, builds a ChooseMsgClassAdapter over activity.treeElements, puts it on the list and
 * installs the item listener. On 1 it hides the progress bar and shows infoText.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class ChooseMsgClassHandler extends Handler {

	final ChooseMsgClassActivity activity;

	ChooseMsgClassHandler(ChooseMsgClassActivity chooseMsgClassActivity) {
		this.activity = chooseMsgClassActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressBar
					.setVisibility(View.GONE);
			// 适配器展现所有集合
			activity.adapter = new ChooseMsgClassAdapter(activity,
					activity.treeElements, activity.context);
			activity.listView.setAdapter(activity.adapter);
			// Called after the adapter is set, so item clicks find activity.adapter present.
			activity.setItemListener();
			break;
		case 1:
			activity.progressBar.setVisibility(View.GONE);
			activity.infoText.setVisibility(View.VISIBLE);
			break;
		}
	}
}
