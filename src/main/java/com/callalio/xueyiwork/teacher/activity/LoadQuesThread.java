/*
 * Fetches random questions off the main thread, filtered by the activity's question types,
 * category, difficulty and excluded ids, then posts message 1 to the activity's handler.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadQuesThread extends Thread {
    final ChangeQuesActivity activity;
    LoadQuesThread(ChangeQuesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            activity.quesList = new TeacherApiClient(activity.context).getRandomQuestions(
                activity.quesTypeListJson, activity.categoryId, activity.quesDiff, activity.exceptQuesIds);
            if (activity.quesList != null) {
                // count must be set before the message is sent, so the next button's last-page
                // check uses the new size.
                activity.count = activity.quesList.size();
                Message msg = Message.obtain();
                msg.what = 1;
                activity.handler.sendMessage(msg);
            } else {
                // A null result and an exception send the same message 1; ChangeQuesHandler tells
                // the cases apart by checking quesList.
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }
}
