/*
 * Handles messages for SingleStudentStatisticsFragment on the looper of the thread that built the
 * handler. Message 0 selects the fragment's current student in its activity, and message 1 shows a
 * short toast. Any other code is ignored.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.ToastUtil;

class SubmitStatisticsHandler extends Handler {
    final SingleStudentStatisticsFragment fragment;

    SubmitStatisticsHandler(SingleStudentStatisticsFragment studentstatisticsfragment) {
        super();
        fragment = studentstatisticsfragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            fragment.activity.selectStudent(fragment.statistics.getStudentId());
            break;
        case 1:
            ToastUtil.show(fragment.context, fragment.getString(2131231249), Toast.LENGTH_SHORT);
            break;
        }
    }
}
