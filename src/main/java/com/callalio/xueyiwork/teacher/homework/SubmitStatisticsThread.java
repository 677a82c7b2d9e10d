/*
 * Background thread that submits one student's marking result for the homework currently stored in
 * preferences. It takes the homework, assignment and class identifiers from preferences and the
 * student, counts, remark and flag from its constructor, then calls TeacherApiClient.submitAnswer
 * off the main thread. The fragment's handler gets message 0 when the reply is exactly "true" and
 * message 1 for any other reply.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

import java.net.URLEncoder;

class SubmitStatisticsThread extends Thread {
    final SingleStudentStatisticsFragment fragment;
    final String studentId;
    final int correctCount;
    final int totalCount;
    final String remark;
    final int flag;

    /**
     * The arguments are stored in this order: student id, correct count, total count, remark and
     * flag.
     */
    SubmitStatisticsThread(SingleStudentStatisticsFragment studentstatisticsfragment, String s, int i, int j, String s1, int k) {
        super();
        fragment = studentstatisticsfragment;
        studentId = s;
        correctCount = i;
        totalCount = j;
        remark = s1;
        flag = k;
    }

    public void run() {
        String s = PrefsHelper.getString2("xueyiteacher_homeworkId");
        String s1 = PrefsHelper.getString2("xueyiteacher_homeworkAssignId");
        int i = PrefsHelper.getInt2("xueyiteacher_classId");
        TeacherApiClient apiclient = new TeacherApiClient(fragment.context);
        // The int values are sent as decimal strings; for example, correctCount 8 and totalCount
        // 10 become "8" and "10". The remark is URL-encoded with the platform's default charset
        // before it is sent.
        String s2 = apiclient.submitAnswer("" + s, "" + s1, (new StringBuilder(String.valueOf(i))).toString(), studentId, (new StringBuilder(String.valueOf(correctCount))).toString(), (new StringBuilder(String.valueOf(totalCount))).toString(), URLEncoder.encode(remark), flag, false);
		// The reply is compared exactly, so "True" or a padded "true " counts as failure and sends
		// message 1.
		if (s2.equals("true")) {
            fragment.handler.sendEmptyMessage(0);
        } else {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
