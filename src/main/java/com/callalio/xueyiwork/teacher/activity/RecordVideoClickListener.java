/*
 * On tap, starts a recording, hands the recorder a ViewCallbackImpl bound to this listener, and
 * disables the record button so it cannot start another.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

class RecordVideoClickListener implements View.OnClickListener {

    final RecordVideoAty activity;

    RecordVideoClickListener(final RecordVideoAty activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        this.activity.recorderView.record(new ViewCallbackImpl(this));
        this.activity.recordButton.setEnabled(false);
    }
}
