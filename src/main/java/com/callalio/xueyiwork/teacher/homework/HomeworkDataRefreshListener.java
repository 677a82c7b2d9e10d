/*
 * Handles pull-to-refresh for HomeworkDataListFragment. With no network it posts code 6 to the
 * fragment's handler. Otherwise it resets paging to page 1 and drops the current list and adapter,
 * so nothing from earlier pages is kept, then calls loadHomework.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.view.OnRefreshListener;

class HomeworkDataRefreshListener implements OnRefreshListener {
	final HomeworkDataListFragment fragment;

	HomeworkDataRefreshListener(HomeworkDataListFragment homeworkDataListFragment) {
		fragment = homeworkDataListFragment;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtil.isNetworkAvailable(fragment.context)) {
			// network error
			fragment.handler.sendEmptyMessage(6);
		} else {
			fragment.currentPage = 1;
			fragment.homeworkList = null;
			fragment.adapter = null;
			fragment.loadHomework();
		}
	}
}
