/*
 * Keeps box A the only checked answer box: when A is checked, every box in the shared list is
 * cleared and A is checked again. Unchecking A changes nothing, so all boxes may end up clear.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import java.util.List;

class OptionAChangeListener implements OnCheckedChangeListener {

    final AnswerEditClickListener owner;
    final List checkBoxes;
    final CheckBox checkBox;

    OptionAChangeListener(AnswerEditClickListener owner, List checkBoxes, CheckBox checkBox) {
        this.owner = owner;
        this.checkBoxes = checkBoxes;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The clearing loop also clears A itself, which is why A is re-checked afterwards.
        if (isChecked) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                ((CheckBox) checkBoxes.get(i)).setChecked(false);
            }

            checkBox.setChecked(true);
        }

    }

}
