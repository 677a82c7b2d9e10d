/*
 * Shows the loaded TR types. On 0 it hides the progress layout and puts a new ChooseTRTypeAdapter
 * over activity.trTypes on the list. On 1 it hides the progress layout and the list and shows
 * emptyText. Other codes do nothing.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class ChooseTRTypeHandler extends Handler {

	final ChooseTRTypeActivity activity;

	ChooseTRTypeHandler(ChooseTRTypeActivity chooseTRTypeActivity) {
		super();
		this.activity = chooseTRTypeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressLayout.setVisibility(View.GONE);
			ChooseTRTypeAdapter adapter = new ChooseTRTypeAdapter(activity, activity.trTypes);
			activity.listView.setAdapter(adapter);
			break;
		case 1:
			activity.progressLayout.setVisibility(View.GONE);
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			break;
		}
	}
}
