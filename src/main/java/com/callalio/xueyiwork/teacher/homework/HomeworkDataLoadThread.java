/*
 * Fetches one page of the teacher's homework off the main thread and reports the outcome to the
 * fragment's handler. It reads userId, currentPage and pageSize from the fragment and writes
 * newHomeworkList, totalCount and pageCount back. It then sends code 1 when the page has items,
 * and code 5 when the page is empty, the result is null or any throwable is caught.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.HomeworkListViewFullBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class HomeworkDataLoadThread extends Thread {
	final HomeworkDataListFragment fragment;

	HomeworkDataLoadThread(HomeworkDataListFragment homeworkDataListFragment) {
		fragment = homeworkDataListFragment;
	}

	@Override
	public void run() {
		try {
			TeacherApiClient api = new TeacherApiClient(fragment.getActivity());
			HomeworkListViewFullBean homework = api.getHomeworkListView(
					fragment.userId, fragment.currentPage, fragment.pageSize,
					"0");
			if (homework != null) {
				fragment.newHomeworkList = homework.getHomeWorkListViewBeanList();
				fragment.totalCount = homework.getAllCount();
				// Rounds the page count up: 25 records at 10 per page give 2 with remainder 5, so
				// 3 pages, while 20 records give exactly 2.
				if (fragment.totalCount % fragment.pageSize == 0) {
					fragment.pageCount = fragment.totalCount / fragment.pageSize;
				} else {
					fragment.pageCount = fragment.totalCount / fragment.pageSize + 1;
				}
				if (fragment.newHomeworkList != null && fragment.newHomeworkList.size() > 0) {
					// loaded
					fragment.handler.sendEmptyMessage(1);
				} else {
					// empty result
					fragment.handler.sendEmptyMessage(5);
				}
			} else {
				fragment.handler.sendEmptyMessage(5);
			}
		} catch (Throwable e) {
			// A failure is treated like an empty page, so the loading view is cleared.
			e.printStackTrace();
			fragment.handler.sendEmptyMessage(5);
		}
	}
}
