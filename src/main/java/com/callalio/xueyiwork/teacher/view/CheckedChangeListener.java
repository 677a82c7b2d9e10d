/*
 * Keeps one child of a RadioGroup checked. When a child button changes, it unchecks the child that
 * was checked before and records the new button's id as the group's checked id.
 */
package com.callalio.xueyiwork.teacher.view;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final RadioGroup group;

    CheckedChangeListener(RadioGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!group.settingChecked) {
            // The flag is set before unchecking. The callback that then fires for the old child
            // sees it and returns at once instead of recursing.
            group.settingChecked = true;
            if (group.checkedId != -1) {
                group.setChildChecked(group.checkedId, false);
            }
            group.settingChecked = false;
            int id = buttonView.getId();
            group.setCheckedId(id);
        }
    }
}
