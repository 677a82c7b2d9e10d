/*
 * Restarts the message list from page 1 when a recording is cancelled, and resets the paging flags
 * so scrolling can load more pages again.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.view.OnRecordCancelListener;

class MessageDetailReloadListener implements OnRecordCancelListener {
	final MyMessageDetailActivity activity;
	
	MessageDetailReloadListener(MyMessageDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		activity.pageIndex = 1;
		activity.loadMessages();
		activity.hasMore = true;
		activity.canLoadMore = true;
		activity.loading = false;
		activity.allLoaded = false;
	}

}
