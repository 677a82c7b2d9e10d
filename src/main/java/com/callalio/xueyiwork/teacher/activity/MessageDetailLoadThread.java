/*
 * Loads one page of messages from one sender on a background thread and reports each stage through
 * the activity's dispatchMessage. It uses the same "index" codes that MessageDetailHandler reads.
 * It posts the first-run code or the loading-footer code, then checks the network. It sends the
 * user id, page number, page size and sender name, and parseMessages decides between success (0
 * with allCount) and failure (2).
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.http.SignedHttpClient;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.InputStream;
import java.util.HashMap;

class MessageDetailLoadThread extends Thread {
	final MyMessageDetailActivity activity;
	
	MessageDetailLoadThread(MyMessageDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		// activityState is acquired before any work and released on each of the three exit paths:
		// no network, no stream, and after parsing.
		MyMessageDetailActivity.activityState.acquire();
		// canRefresh is cleared on first use. Only the first load sets up the footer and adapter;
		// later loads only show the footer.
		if (activity.canRefresh) {
			activity.canRefresh = false;
			Message msg1 = new Message();
			msg1.getData().putInt("index", 3);
			activity.dispatchMessage(msg1);
		} else {
			Message msg1 = new Message();
			msg1.getData().putInt("index", 1);
			activity.dispatchMessage(msg1);
		}
		// 没有网络，不再请求
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			activity.postStatus(2, "");
			activity.canLoadMore = false;
			activity.loading = false;
			MyMessageDetailActivity.activityState.release();
		} else {
			activity.canLoadMore = true;
			//设置请求参数
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("userid", PrefsHelper.getString2("xueyiteacher_userId"));
			params.put("pageindex", activity.pageIndex + "");
			params.put("pagesize", activity.pageSize + "");
			HashMap<String, String> formMap = new HashMap<String, String>();
			formMap.put("sendname", activity.sendName);
			SignedHttpClient signedHttpClient = new SignedHttpClient(activity);
			InputStream is = signedHttpClient.openPostStream(ApiUrls.messageListBySendNameUrl, params, formMap);
			if (is == null) {
				Message msg2 = new Message();
				msg2.getData().putInt("index", 2);
				activity.dispatchMessage(msg2);
				activity.loading = false;
				MyMessageDetailActivity.activityState.release();
			} else {
				// On success, loading stays true here. The handler's page-loaded case clears it
				// after the rows are added, which keeps scrolling from starting another page in
				// the meantime.
				if (activity.parseMessages(is)) {
					Message msg2 = new Message();
					msg2.getData().putInt("index", 0);
					msg2.getData().putInt("allCount", activity.totalCount);
					activity.dispatchMessage(msg2);
				} else {
					Message msg2 = new Message();
					msg2.getData().putInt("index", 2);
					activity.dispatchMessage(msg2);
					activity.loading = false;
				}
				MyMessageDetailActivity.activityState.release();
			}
		}
	}
}
