/*
 * Routes picker messages by their what code: 273 calls applySelectedDay, 274 calls
 * setWheelDefaults, and any other code is ignored. The hour and minute wheel listeners post 273
 * here.
 */
package com.callalio.xueyiwork.teacher.view;

import android.os.Handler;
import android.os.Message;

class TimePickerHandler extends Handler {

    final WLQQTimePicker picker;

    TimePickerHandler(WLQQTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 273:
                picker.applySelectedDay();
                break;

            case 274:
                picker.setWheelDefaults();
                break;
            default:
                break;
        }
    }
}
