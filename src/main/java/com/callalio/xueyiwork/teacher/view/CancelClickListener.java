/*
 * Closes the time picker's activity when cancel is tapped, so the selection is dropped without
 * saving or broadcasting anything.
 */
package com.callalio.xueyiwork.teacher.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WLQQTimePicker picker;

    CancelClickListener(WLQQTimePicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        this.picker.activity.finish();
    }
}
