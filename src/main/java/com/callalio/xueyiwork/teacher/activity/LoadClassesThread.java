/*
 * Fetches the teacher's class tree off the main thread and reports through the activity's handler.
 * It sends 0 when classes came back, and 1 when the list is null or empty or any Throwable was
 * raised.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadClassesThread extends Thread {
    final ChooseClassActivity activity;
    
    LoadClassesThread(ChooseClassActivity activity) {
        this.activity=activity;
    }
    @Override
    public void run() {
        try {
            // The list is stored on the activity before the message is sent, so the handler can
            // read it from there.
            activity.classTreeList = new TeacherApiClient(activity.context).getClassTree(
                activity.userId);
            if (activity.classTreeList != null
                && !activity.classTreeList.isEmpty()) {
                activity.handler.sendEmptyMessage(0);
            } else {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }
}
