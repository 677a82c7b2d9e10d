package com.callalio.xueyiwork.teacher.adapter;

import android.widget.TextView;

class MessageHolder {
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    final MyMessageListAdapter owner;

    /**
     * Holder for MyMessageListAdapter rows. The adapter fills the three text views after construction.
     */
    MessageHolder(MyMessageListAdapter owner) {
        this.owner = owner;
    }
}
