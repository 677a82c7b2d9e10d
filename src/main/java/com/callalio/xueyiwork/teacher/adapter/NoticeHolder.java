package com.callalio.xueyiwork.teacher.adapter;

import android.widget.TextView;

class NoticeHolder{
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    final MyMessageListAdapter owner;

    /**
     * Holder for MyMessageListAdapter rows. The adapter fills the three text views after construction.
     */
    NoticeHolder(MyMessageListAdapter owner) {
        this.owner = owner;
    }
}
