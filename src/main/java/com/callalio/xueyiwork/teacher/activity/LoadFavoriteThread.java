/*
 * Loads one page of favorites for MyFavoriteActivity in the background. It writes the page into
 * activity.favorites, derives the page count, then sends code 1 to the handler, or code 2 on any
 * Throwable.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadFavoriteThread extends Thread {
    final MyFavoriteActivity activity;

    LoadFavoriteThread(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            TeacherApiClient teacherApiClient = new TeacherApiClient(activity.context);
            activity.favorites = teacherApiClient.getArticles(activity.userId,
                    null, 0, 0, 0, activity.pageSize, activity.pageNumber);
            activity.loadedCount = TeacherApiClient.totalCount;
            // The page count is the ceiling of total items over page size. For example, 45 items
            // with pageSize 20 gives 45/20 = 2, plus 1 for the remainder, so 3 pages. A pageSize
            // of 0 throws here and ends in code 2.
            if (activity.loadedCount % activity.pageSize == 0)
                activity.totalCount = activity.loadedCount / activity.pageSize;
            else
                activity.totalCount = activity.loadedCount / activity.pageSize
                        + 1;
            activity.handler.sendEmptyMessage(1);
        } catch (Throwable e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}
