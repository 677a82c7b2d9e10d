/*
 * Reloads the fragment's homework from page one on its own thread, writing straight into the
 * fragment's fields. It sends message 4 when the API returns null, and message 1 once totalCount,
 * pendingList and totalPages are set.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.HomeworkFullBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/**
 * 从第一页重新加载作业列表。
 * 
 */
class UnusedHomeworkReloadThread extends Thread {
	final UnusedHomeworkListFragment fragment;

	UnusedHomeworkReloadThread(UnusedHomeworkListFragment fragment) {
        this.fragment = fragment;
    }

	public void run() {
		fragment.currentPage = 1;

		fragment.adapter = null;
		fragment.homeworkList = null;

		TeacherApiClient apiClient = new TeacherApiClient(fragment.getActivity());

		HomeworkFullBean homeworkFull = apiClient.getHomeworks(fragment.userId, 1, fragment.currentPage, fragment.pageSize);
		if (homeworkFull == null) {
			fragment.handler.sendEmptyMessage(4);
			return;
		}

		// 首先获取总数
		fragment.totalCount = homeworkFull.getAllCount();
		fragment.pendingList = homeworkFull.getHomeworkBeanList();

		// 计算总页数
		if (fragment.totalCount % fragment.pageSize == 0) {
			fragment.totalPages = fragment.totalCount / fragment.pageSize;
		} else {
			fragment.totalPages = fragment.totalCount / fragment.pageSize + 1;
		}

		fragment.handler.sendEmptyMessage(1);
	}
}
