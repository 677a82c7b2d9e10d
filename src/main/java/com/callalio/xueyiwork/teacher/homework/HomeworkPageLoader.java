package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.HomeworkFullBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/*
sub-thread load homework from server
 */
class HomeworkPageLoader extends Thread {

    private final UnusedHomeworkListFragment owner;

    HomeworkPageLoader(UnusedHomeworkListFragment owner) {

        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            TeacherApiClient apiClient = new TeacherApiClient(
                    owner.getActivity());
            // Requests page currentPage of size pageSize for the current user.
            HomeworkFullBean homeworkPageBean = apiClient.getHomeworks(
                    owner.userId, 1, owner.currentPage,
                    owner.pageSize);
            owner.totalCount = homeworkPageBean.getAllCount();
            owner.pendingList = homeworkPageBean.getHomeworkBeanList();
            // Ceiling division: 41 items at 20 per page give 2 + 1 = 3 pages, and 40 give exactly
            // 2.
            if (owner.totalCount % owner.pageSize == 0) {
                owner.totalPages = owner.totalCount / owner.pageSize;
            } else {
                owner.totalPages = owner.totalCount / owner.pageSize + 1;
            }
            // Sent whether or not the page is empty. A failed request throws before this line; the
            // page number goes back and the handler ends the loading.
            owner.handler.sendEmptyMessage(1);
        } catch (Throwable e) {
            e.printStackTrace();
            if (owner.currentPage > 1) {
                owner.currentPage--;
            }
            owner.handler.sendEmptyMessage(4);
        }
    }
}
