package com.callalio.xueyiwork.teacher.adapter;

import android.widget.TextView;

class MessageHolder {
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    final MessageAdapter2 owner;

    /**
     * Holder for MessageAdapter2 rows. The adapter fills the three text views after construction.
     */
    MessageHolder(MessageAdapter2 owner) {
        this.owner = owner;
    }
}
