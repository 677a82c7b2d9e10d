/*
 * Receives the codes CheckExpireThread posts for one clicked homework row and acts on them on the
 * handler's thread. Code 2 opens DataDetailsActivity, 3 shows the fragment's choose-package dialog
 * and 4 shows a toast saying the server connection failed. Any other code is ignored.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.DataDetailsActivity;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class DetailsHandler extends Handler {

    final HomeworkItemClickListener2 parent;

    DetailsHandler(HomeworkItemClickListener2 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // Code 2 means the sync succeeded and is not expired. The row's homework,
                // assignment and class ids and its homework name go to the details screen as
                // bundle extras.
                Bundle extras = new Bundle();
                extras.putInt("HOMEWORK_ID", parent.item.getHomeworkId());
                extras.putInt("HOMEWORK_ASSIGN_ID", parent.item.getHomeworkAssignId());
                extras.putInt("CLASS_ID", parent.item.getClassId());
                extras.putString("HOMEWORK_NAME", parent.item.getHomeworkName());
                Intent intent = new Intent();
                intent.setClass(parent.adapter.owner.getActivity(),
                        DataDetailsActivity.class);
                intent.putExtras(extras);
                parent.adapter.owner.startActivity(intent);
                break;
            case 3:
                parent.adapter.owner.showChoosePackageDialog();
                break;
            case 4:
                ToastUtil
                        .show(parent.adapter.owner.context,
                                parent.adapter.owner.getString(R.string.prompt_connect_server_failed),
                                Toast.LENGTH_SHORT);
                break;
        }
    }

}
