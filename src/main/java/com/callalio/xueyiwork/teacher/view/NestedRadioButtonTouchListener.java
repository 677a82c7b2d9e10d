/*
 * Touch listener that makes its button the group's only checked button and reports the button's id
 * to the group's listener. It returns true, so the button's own touch handling never runs. These
 * steps repeat for every event of a gesture: down, move and up alike.
 */
package com.callalio.xueyiwork.teacher.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

class NestedRadioButtonTouchListener implements View.OnTouchListener {

    final RadioGroup group;
    final RadioButton button;

    NestedRadioButtonTouchListener(RadioGroup group, RadioButton button) {
        this.group = group;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        button.setChecked(true);
        group.uncheckOthers(button);

        if (group.checkedChangeListener != null) {
            group.checkedChangeListener.onCheckedChanged(group, button.getId());
        }
        // 消费触摸事件
        return true;
    }
}
