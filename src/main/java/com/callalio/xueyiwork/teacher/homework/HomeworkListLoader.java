/*
 * Fetches one page of the homework list on a background thread, using the fragment's userId,
 * currentPage and pageSize. It writes the page and the paging totals into the fragment's fields,
 * then posts a code to the fragment's handler. Code 1 is posted only for a non-empty page; a null
 * result, an empty page or any thrown error posts 5.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.HomeworkListViewFullBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class HomeworkListLoader extends Thread {
    private final HomeworkListViewFragment owner;

    HomeworkListLoader(HomeworkListViewFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            TeacherApiClient apiClient = new TeacherApiClient(owner.getActivity());
            HomeworkListViewFullBean homeworkListBean = apiClient.getHomeworkListView(
                    owner.userId, owner.currentPage, owner.pageSize, "1");

            if (null != homeworkListBean) {
                owner.loadedList = homeworkListBean.getHomeWorkListViewBeanList();
                owner.totalCount = homeworkListBean.getAllCount();
                // Page counts round up: 25 items at 10 per page give 25 / 10 + 1 = 3 pages, 20
                // items give 2 pages, and 0 items give 0 pages.
                if (owner.totalCount % owner.pageSize == 0) {
                    owner.totalPages = owner.totalCount / owner.pageSize;
                } else {
                    owner.totalPages = owner.totalCount / owner.pageSize + 1;
                }
                if (null != owner.loadedList && owner.loadedList.size() > 0) {
                    owner.handler.sendEmptyMessage(1);
                } else {
                    owner.handler.sendEmptyMessage(5);
                }
            } else {
                owner.handler.sendEmptyMessage(5);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(5);
        }
    }
}
