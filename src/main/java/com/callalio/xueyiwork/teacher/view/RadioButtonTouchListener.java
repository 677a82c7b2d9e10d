package com.callalio.xueyiwork.teacher.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * Touch listener that forces its button checked, unchecks the group's other buttons and reports
 * the button's id to the group's listener. Returning true consumes every touch event. The button
 * is held as a View and cast on each touch, so it must be a RadioButton or the cast throws.
 */
class RadioButtonTouchListener implements View.OnTouchListener {

    final RadioGroup group;
    final View button;

    RadioButtonTouchListener(RadioGroup group, View button) {
        this.group = group;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((RadioButton) button).setChecked(true);
        group.uncheckOthers((RadioButton) button);

        if (group.checkedChangeListener != null) {
            group.checkedChangeListener.onCheckedChanged(group, button.getId());
        }
        // 消费触摸事件
        return true;
    }
}
