/*
 * Loads the next page of messages during scrolling once fewer than half a screen of unseen rows
 * remain below the view.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.graphics.Color;
import android.widget.AbsListView;

class MessageDetailScrollListener implements AbsListView.OnScrollListener {
	final MyMessageDetailActivity activity;
	
	MessageDetailScrollListener(MyMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastItem = firstVisibleItem + visibleItemCount;
		// Example: with 20 rows and 10 visible from row 8, lastItem is 18 and 2 rows remain. 2 is
		// under 5, so a load is considered if all the flags allow it.
		if ((totalItemCount - lastItem < (visibleItemCount / 2))
				&& activity.hasMore && activity.canLoadMore && !activity.loading && !activity.allLoaded) {
			// When every row the server counts is already loaded, the footer is removed instead of
			// another page being requested.
			if (activity.messages.size() == activity.totalCount) {
				activity.loadingFooter.setBackgroundColor(Color.GREEN);
				activity.listView.removeFooterView(activity.loadingFooter);
			} else {
				activity.loadMessages();
			}
		}
	}

}
