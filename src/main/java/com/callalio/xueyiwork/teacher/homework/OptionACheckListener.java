/*
 * Keeps the option boxes of a single-answer dialog mutually exclusive, on behalf of the box this
 * listener is attached to.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import java.util.List;

class OptionACheckListener implements OnCheckedChangeListener {
	final ScanAnswerClickListener owner;
	final List checkBoxs;
	final CheckBox box;

	OptionACheckListener(ScanAnswerClickListener clickListener,
			List checkBoxList, CheckBox checkBox) {
		owner = clickListener;
		checkBoxs = checkBoxList;
		box = checkBox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the others fires their listeners with false, which do nothing; the loop also
		// unchecks this box, so it is checked again afterwards.
		if (isChecked) {
			for (int i = 0; i < checkBoxs.size(); i++) {
				((CheckBox) checkBoxs.get(i)).setChecked(false);
			}
			box.setChecked(isChecked);

		}
	}
}
