/*
 * Handles messages keyed by an "index" value in their data bundle. 6 removes the message at the
 * given position from the activity's list and redraws it, 7 shows a local send error toast, and
 * any other index is ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

// 移除列表项，或提示发送出错
class RemoveItemHandler extends Handler {

	SendMsgActivity activity;
	
	RemoveItemHandler(SendMsgActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		int index = msg.getData().getInt("index");
		switch (index) {
		case 6:
			// The position must be valid for the current list, since List.remove(int) throws
			// otherwise.
			int position = msg.getData().getInt("position");
			activity.messages.remove(position);

			activity.messageAdapter.notifyDataSetChanged();
			
			break;
		case 7:
			ToastUtil.show(activity.context, 
					activity.getString(R.string.exception_send_local), Toast.LENGTH_LONG);
			break;
		}
	}
	
}
