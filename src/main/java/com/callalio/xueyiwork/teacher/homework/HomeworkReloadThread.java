/*
 * Fetches one page of a HomeworkListFragment's list off the UI thread, using type 3, page pageNo
 * and pageSize. It stores the total count in startIndex, the page's items in loadedHomeworks and
 * the page count in lastId, then posts message 1. Any throwable posts message 2.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.bean.HomeworkFullBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class HomeworkReloadThread extends Thread {
    final HomeworkListFragment fragment;
    final String token;

    HomeworkReloadThread(HomeworkListFragment fragment, String token) {
        this.fragment = fragment;
        this.token = token;
    }

    public void run() {
        try {
            HomeworkFullBean fullBean = new TeacherApiClient(fragment.getActivity()).getHomeworks(this.token, 3, fragment.pageNo, fragment.pageSize);
            fragment.startIndex = fullBean.getAllCount();
            fragment.loadedHomeworks = fullBean.getHomeworkBeanList();
            // Ceiling division of total by page size; for example, 25 items with size 10 give 2
            // remainder 5, so 3. A pageSize of 0 throws here and ends in message 2.
            if (fragment.startIndex % fragment.pageSize == 0){
                fragment.lastId = fragment.startIndex / fragment.pageSize;
            }else{
                fragment.lastId = fragment.startIndex / fragment.pageSize + 1;
            }

            fragment.handler.sendEmptyMessage(1);
        } catch (Throwable th) {
            th.printStackTrace();
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
