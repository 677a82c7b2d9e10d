/*
 * Updates the message-group screen from the what codes it receives. 1 shows the empty layout, 2
 * builds the adapter over the loaded messages, 6 removes a row, and 4 shows a network-timeout
 * toast. Any other code is ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.MyMessageListAdapter;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class MessageHandler extends Handler {
	final MyMessageActivity activity;
	
	MessageHandler(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 2:
			// The adapter is built only after loading, so it wraps the list the load thread stored
			// in messages.
			activity.adapter = new MyMessageListAdapter(activity.context, activity.messages, activity.handler);
			activity.listView.setAdapter(activity.adapter);
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 6:
			// 6 (the adapter's delete success): arg1 is the row index to remove. An empty list detaches the adapter instead of
			// refreshing it.
			activity.messages.remove(msg.arg1);
			if (activity.messages == null || activity.messages.size() == 0) {
				activity.listView.setAdapter(null);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 4:
			ToastUtil.show(activity, activity.getString(R.string.network_outtime), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}
}
