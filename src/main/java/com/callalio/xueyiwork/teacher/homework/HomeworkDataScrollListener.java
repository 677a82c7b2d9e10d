/*
 * Requests the next page when scrolling of HomeworkDataListFragment's list comes to rest with the
 * last row visible. Once the last known page is reached it shows a toast instead.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class HomeworkDataScrollListener implements OnScrollListener {
	final HomeworkDataListFragment fragment;

	HomeworkDataScrollListener(HomeworkDataListFragment homeworkDataListFragment) {
		fragment = homeworkDataListFragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the transition to idle is checked, so one fling causes at most one page request.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			int lastVisibleItem = fragment.listView.getLastVisiblePosition();
			// adapter is null until one is set and again after a refresh, so no paging happens in
			// that window.
			if (fragment.adapter != null
					&& lastVisibleItem == (fragment.adapter.getCount() - 1)) {
				// With pageCount 3, stopping at the bottom on page 2 requests page 3; on page 3
				// the last-page toast is shown instead.
				if (fragment.currentPage < fragment.pageCount) {
					fragment.currentPage++;
					fragment.loadHomework();
				} else {
					ToastUtil.show(fragment.getActivity(),
							fragment.getString(R.string.at_last_page),
							Toast.LENGTH_SHORT);
				}
			}
		}
	}
}
