/*
 * Main-thread handler for the homework item listener: it turns message codes into user interface
 * actions on the fragment reached through the listener's adapter. Code 3 opens the type chooser.
 * Code 2 opens DataDetailsActivity for the listener's current homework. Code 4 shows a short toast
 * from a string resource. Any other code is ignored.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.activity.DataDetailsActivity;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class HomeworkMessageHandler extends Handler {
    final HomeworkItemClickListener3 parent;

    HomeworkMessageHandler(HomeworkItemClickListener3 homeworkitemclicklistener) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so this
        // handler must be built on a thread that has one, and messages are handled there.
        super();
        parent = homeworkitemclicklistener;
    }

    @SuppressWarnings("deprecation")
	public void handleMessage(Message message) {
        Bundle bundle;

        switch (message.what) {
        case 3:
            parent.adapter.fragment.showTypeChooser();
            break;
        case 2:
            // Passes the homework, assignment and class identifiers plus the homework name as
            // extras, so the details screen opens for the homework the listener currently holds.
            bundle = new Bundle();
            bundle.putInt("HOMEWORK_ID", parent.homework.getHomeworkId());
            bundle.putInt("HOMEWORK_ASSIGN_ID", parent.homework.getHomeworkAssignId());
            bundle.putInt("CLASS_ID", parent.homework.getClassId());
            bundle.putString("HOMEWORK_NAME", parent.homework.getHomeworkName());

            Intent intent = new Intent();
            intent.setClass(parent.adapter.fragment.getActivity(), DataDetailsActivity.class);
            intent.putExtras(bundle);
            parent.adapter.fragment.startActivity(intent);

            break;
        case 4:
            ToastUtil.show(parent.adapter.fragment.context, parent.adapter.fragment.getString(2131230779), Toast.LENGTH_SHORT);
            break;
        }
    }
}
