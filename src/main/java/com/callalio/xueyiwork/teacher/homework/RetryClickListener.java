/*
 * Refresh callback for HomeworkListFragment: without a network it posts 2 to that fragment's
 * handler; otherwise it goes back to page 1, drops the list and the adapter, and loads again.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.view.OnRefreshListener;

class RetryClickListener implements OnRefreshListener {

	final HomeworkListFragment fragment;

	RetryClickListener(HomeworkListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtil.isConnected(fragment.context)) {
			fragment.handler.sendEmptyMessage(2);

		} else {
			fragment.pageNo = 1;
			fragment.homeworkList = null;
			fragment.adapter = null;
			fragment.loadHomework();
		}

	}

}
