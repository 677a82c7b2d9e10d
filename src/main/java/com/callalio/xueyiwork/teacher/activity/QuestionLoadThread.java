/*
 * Loads the questions for HomeworkContentActivity on a background thread, then sends message 4 to
 * its loadHandler, which reads the result from activity.questions. A homeworkId of -1 builds a new
 * random set from the activity's type and category JSON. Any other id fetches that homework's
 * correction data, keeps it in correctBean and copies its question list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.util.ArrayList;

/**
 * @类名 QuestionLoadThread
 * @描述 加载题目线程
 */
class QuestionLoadThread extends Thread {
    final HomeworkContentActivity activity;

    QuestionLoadThread(HomeworkContentActivity aty) {
        this.activity = aty;
    }

    @Override
    public void run() {
        try {
            if (activity.homeworkId == -1) {
                activity.questions = new TeacherApiClient(activity.context).getRandomQuestionsJson(activity.quesTypeListJson,
                        activity.quesCategoryListJson);
            } else {
                activity.correctBean = new TeacherApiClient(activity.context).getHomeworkCorrect(activity.homeworkId + "");
                // If the correction data is null or has no questions, activity.questions is not
                // assigned and keeps its earlier value.
                if (activity.correctBean != null) {
                    if (activity.correctBean.getQuestionBeanList() != null && activity.correctBean.getQuestionBeanList().size() > 0) {
                        // Copies into a new list, so later deletions in the editor change this
                        // list and not the bean's own.
                        activity.questions = new ArrayList<QuesRandomBean>();
                        for (int i = 0; i < activity.correctBean.getQuestionBeanList().size(); i++) {
                            QuesRandomBean ques = activity.correctBean.getQuestionBeanList().get(i);
                            activity.questions.add(ques);
                        }
                    }
                }
            }
            // Message 4 is sent whether or not anything loaded. A thrown error is printed and
            // message 4 is still sent.
            Message msg = Message.obtain();
            msg.what = 4;
            activity.loadHandler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            Message msg = Message.obtain();
            msg.what = 4;
            activity.loadHandler.sendMessage(msg);
        }
    }
}
