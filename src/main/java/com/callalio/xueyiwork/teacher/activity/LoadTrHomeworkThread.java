/*
 * Fetches the homework list for one grade node in the background and stores it in
 * activity.homeworkList. It then sends code 3 to show the list, or code 4 when the result is null
 * or empty.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadTrHomeworkThread extends Thread {
    final ManualTRHomeworkActivity activity;
    final int gradeNodeId;

    LoadTrHomeworkThread(ManualTRHomeworkActivity activity,int gradeNodeId){
        this.activity = activity;
        this.gradeNodeId = gradeNodeId;
    }

    @Override
    public void run() {
        super.run();
        // The numeric node id is passed to the API as its decimal string, so 17 is sent as "17".
        activity.homeworkList = new TeacherApiClient(activity.context).getTrHomeworks(""+gradeNodeId);
        if(activity.homeworkList!=null && activity.homeworkList.size()>0){
            activity.handler.sendEmptyMessage(3);
        }else{
            activity.handler.sendEmptyMessage(4);
        }
    }
}
