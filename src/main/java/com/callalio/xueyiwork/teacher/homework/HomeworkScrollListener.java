/*
 * Loads the next page of the printed homework list when scrolling stops at its last row, or shows
 * a no-more-data toast once the last page has been reached.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.AbsListView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class HomeworkScrollListener implements AbsListView.OnScrollListener {

	final PrintedHomeworkListFragment fragment;

	HomeworkScrollListener(PrintedHomeworkListFragment homeworkPage) {
		this.fragment = homeworkPage;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when scrolling stops with the last row visible. Does nothing while the
		// adapter is absent.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE 
				&& fragment.adapter != null
				&& fragment.listView.getLastVisiblePosition() == fragment.adapter.getCount() - 1) {
			// 当前页小于总页数，则继续加载
			if (fragment.currentPage < fragment.totalPages) {
				// currentPage is advanced before loadHomework runs, so the load sees the new page
				// number. On page 2 of 5 it loads page 3; on page 5 of 5 the toast is shown
				// instead.
				++fragment.currentPage;
				fragment.loadHomework();
			} else {
				ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.no_more_data), Toast.LENGTH_SHORT);
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
