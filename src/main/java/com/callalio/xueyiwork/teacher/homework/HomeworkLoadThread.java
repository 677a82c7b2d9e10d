package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.HomeworkFullBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/**
 * Fetches one page of the homework list off the UI thread and reports to the fragment's handler.
 * Message 1 is sent on success. On failure message 2 is sent, so the handler is told.
 */
class HomeworkLoadThread extends Thread {
    final PrintedHomeworkListFragment fragment;
    final String token;

    HomeworkLoadThread(PrintedHomeworkListFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    public void run() {
        try {
            // The 2 passed here is the list type. HomeworkReloadThread passes 3 to the same call.
            HomeworkFullBean fullBean = new TeacherApiClient(fragment.getActivity()).getHomeworks(this.token, 2, fragment.currentPage, fragment.pageSize);
            fragment.loadedPages = fullBean.getAllCount();
            fragment.loadedItems = fullBean.getHomeworkBeanList();
            // Rounds the count up to whole pages. For example, 25 items with pageSize 10 gives 3
            // pages, and 20 items gives 2.
            if (fragment.loadedPages % fragment.pageSize == 0){
                fragment.totalPages = fragment.loadedPages / fragment.pageSize;
            }else{
                fragment.totalPages = fragment.loadedPages / fragment.pageSize + 1;
            }

            // The fields above are written before this message, so the handler reads the values
            // from this load.
            fragment.handler.sendEmptyMessage(1);
        } catch (Throwable th) {
            th.printStackTrace();
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
