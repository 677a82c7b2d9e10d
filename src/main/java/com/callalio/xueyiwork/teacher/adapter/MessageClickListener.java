/*
 * Opens a detail screen for a MessageBean when its row is tapped, skipping taps that ClickUtil
 * reports as too fast. A sender name of "班级动态" opens ClassNoticeDetailActivity, and any other name
 * opens MyMessageDetailActivity. Both get the name as the "sendName" extra.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.ClassNoticeDetailActivity;
import com.callalio.xueyiwork.teacher.activity.MyMessageDetailActivity;
import com.callalio.xueyiwork.teacher.bean.MessageBean;
import com.callalio.xueyiwork.teacher.util.ClickUtil;

class MessageClickListener implements View.OnClickListener {
    MessageBean message;
    final MyMessageListAdapter owner;

    public MessageClickListener(MyMessageListAdapter owner, MessageBean message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) {
            String sendName = message.getName();
            // The null check must come before equals is called on the name; a null name opens
            // nothing.
            if (null != sendName) {
                Intent intent;
                if (sendName.equals("班级动态")) {
                    intent = new Intent(owner.context, ClassNoticeDetailActivity.class);
                } else {
                    intent = new Intent(owner.context, MyMessageDetailActivity.class);
                }
                intent.putExtra("sendName", sendName);
                owner.context.startActivity(intent);
            }
        }
    }

}
