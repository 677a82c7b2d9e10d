/*
 * A worker thread that sends a homework title and description update to the server and reports the
 * outcome through the activity's loadHandler.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/***
 * HomeworkContentActivity 中使用的子线程，目的是为了进行网络请求与结果解析 
 * 保存作业的作用
 */
class SaveHomeworkThread extends Thread {
    final HomeworkContentActivity activity;
    final String title;
    final String desc;
    
    SaveHomeworkThread(HomeworkContentActivity activity, String title, String desc) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
  
    }
    
    public void run() {
        super.run();
        String s = (new TeacherApiClient(activity.context)).updateHomework("0", (new StringBuilder()).append("").append(activity.homeworkId).toString(), title, desc);
        // Only a reply of exactly "true" counts as success and posts message 3; null or any other
        // text posts message 2.
        if(s != null && s.equals("true"))
        {
        	activity.loadHandler.sendEmptyMessage(3);
        } else
        {
        	activity.loadHandler.sendEmptyMessage(2);
        }
    }
}
