/*
 * Handles a refresh request on the printed homework list. Without a connection it posts message 2
 * to the fragment's handler; otherwise it resets to page 1, drops the current list and adapter,
 * and reloads.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.view.OnRefreshListener;

class HomeworkRefreshListener implements OnRefreshListener {
	final PrintedHomeworkListFragment fragment;

	HomeworkRefreshListener(PrintedHomeworkListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtil.isConnected(fragment.context)) {
			// 获取作业失败
			fragment.handler.sendEmptyMessage(2);
		} else {
			fragment.currentPage = 1;
			fragment.homeworkList = null;
			fragment.adapter = null;

			fragment.loadHomework();
		}
	}

}
