/*
 * Applies the message-detail screen's UI changes on the handler's thread. The action is chosen by
 * the integer stored under "index" in the message's data bundle, not by what. A background load
 * first sends 3 (attach the footer and adapter) or 1 (show the footer), then sends 0 with the
 * page's results or 2 on failure. Code 6 removes one message and its audio file, and 4 shows the
 * empty state.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.adapter.MessageAdapter;
import com.callalio.xueyiwork.teacher.bean.MessageBean;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.io.File;

class MessageDetailHandler extends Handler {
	final MyMessageDetailActivity activity;
	
	MessageDetailHandler(MyMessageDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// -1 marks a message with no total, so only messages that carry allCount overwrite
		// totalCount.
		if (msg.getData().getInt("allCount", -1) != -1) {
			activity.totalCount = msg.getData().getInt("allCount");
		}
		// A message with no index reads as 0, which is the page-loaded case.
		switch (msg.getData().getInt("index")) {
		case 1:
			activity.loadingFooter.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.showLoadFailed();
			activity.hasMore = false;
			break;
		case 3:
			//添加底部的加载状态View
			if (activity.listView.getFooterViewsCount() == 0) {
				// The footer is added before setAdapter, and only while no footer is present, so
				// repeated refreshes do not stack footers.
				activity.listView.addFooterView(activity.loadingFooter, null, false);
			}
			//初始化适配器
			activity.adapter = new MessageAdapter(activity.context, activity.messages, activity.uiHandler);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 0:
			activity.listView.onLoadComplete();
			int addCount = 0;
			if (activity.messageBeans != null) {
				addCount = activity.messageBeans.length;
			}
			// Page 1 replaces the list, so a reload from the first page drops the old rows instead
			// of appending after them.
			if (activity.pageIndex == 1) {
				activity.messages.clear();
			}
			for (int i = 0; i < addCount; i++) {
				activity.messages.add(activity.messageBeans[i]);
			}
			// messageBeans is cleared once its rows are copied, so this page's rows are not added
			// a second time.
			activity.messageBeans = null;
			activity.adapter.notifyDataSetChanged();
			// pageIndex advances only after a successful page, so a failed page is requested again
			// with the same number.
			activity.pageIndex++;
			activity.loadingFooter.setVisibility(View.GONE);
			activity.loading = false;
			break;
		case 4:
			activity.listView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.emptyView.setText(activity.getString(R.string.no_message));
			break;
		case 5:
			if (activity.listView.getFooterViewsCount() > 0 && activity.loadingFooter != null) {
				activity.listView.removeFooterView(activity.loadingFooter);
			}
			break;
		case 6:
			//移除录音文件
			int position = msg.getData().getInt("position");
			// 删除音频文件
			String filename = ((MessageBean) activity.messages.get(position)).getAudioName();
			if (filename != null && !filename.trim().equals("")) {
				// The audio path is sessionKey, then "/", then the stored name. A null or blank
				// name skips the file step but still removes the row.
				String uri = activity.sessionKey + "/" + filename;
				final File file = new File(uri);
				if (file.exists()) {
					file.delete();
				}
			}
			activity.messages.remove(position);
			if (activity.messages == null || activity.messages.size() == 0) {
				activity.listView.setAdapter(null);
			} else {
				activity.adapter.notifyDataSetChanged();
			}
			break;
		case 7:
			ToastUtil.show(activity, activity.getString(R.string.network_outtime), Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
	}
	
}
