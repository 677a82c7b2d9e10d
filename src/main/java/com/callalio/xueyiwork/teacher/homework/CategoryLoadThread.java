/*
 * Fetches a homework's categories off the UI thread and stores them in fragment.categories. It
 * then posts message 1 to the fragment's handler if the list is non-empty and message 2 if it is
 * null or empty. A throwable from the request also posts 2, so the handler can clear the loading
 * view.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class CategoryLoadThread extends Thread {
    final QuestionCategoryFragment fragment;

    CategoryLoadThread(QuestionCategoryFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        try {
            // The field is written here on the background thread before the message is posted, so
            // CategoryHandler reads the new list.
            fragment.categories = new TeacherApiClient(fragment.getActivity()).getCategories(fragment.homeworkId, fragment.homeworkAssignId, fragment.classId, fragment.isOtherHomework);
            if (fragment.categories != null && fragment.categories.size() > 0) {
                fragment.handler.sendEmptyMessage(1);
            } else {
                fragment.handler.sendEmptyMessage(2);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
