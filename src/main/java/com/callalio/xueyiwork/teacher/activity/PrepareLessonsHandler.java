/*
 * Drives the prepare-lessons screen from the what codes sent by the load and delete threads. 0
 * shows the grouped list, 1 shows the empty content layout, and 2 and 3 hide the spinner and show
 * failure toasts. 4 reports success, rebroadcasts the download action and reloads. Unknown codes
 * are ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class PrepareLessonsHandler extends Handler {
	final MyPrepareLessons activity;
	
	PrepareLessonsHandler(MyPrepareLessons activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingProgress.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
			activity.contentLayout.setVisibility(View.GONE);
			// A new adapter is built on each code 0, over displayList as the load thread filled
			// it.
			PrepareLessonsAdapter adapter = new PrepareLessonsAdapter(activity, activity.displayList);
			activity.listView.setAdapter(adapter);
			break;
		case 1:
			activity.loadingProgress.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
			activity.contentLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.loadingProgress.setVisibility(View.GONE);
			ToastUtil.show(activity, activity.getString(R.string.save_fail), Toast.LENGTH_SHORT);
			break;
		case 3:
			activity.loadingProgress.setVisibility(View.GONE);
			ToastUtil.show(activity, activity.getString(R.string.server_is_busy_please_try_again_later), Toast.LENGTH_SHORT);
			break;
		case 4:
			// Unlike the failure codes, success does not hide the spinner; it calls showLoading to
			// refresh the list.
			ToastUtil.show(activity, activity.getString(R.string.save_success), Toast.LENGTH_SHORT);
			Intent intent = new Intent();
			intent.setAction("com.callalio.xueyiwork.fragment.prepareLessonsDownload");
			activity.context.sendBroadcast(intent);
			activity.showLoading();
			break;
		default:
			break;
		}
	}
}
