/*
 * Makes the four option boxes act like radio buttons: when a box turns checked, every box in the
 * shared list is cleared and this one is checked again.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

// checkbox互斥监听器
class ExclusiveOptionListenerA implements CompoundButton.OnCheckedChangeListener {

	List<CheckBox> options;
	CheckBox checkBox;
	
	ScanAnswerClickListener owner;
	
	ExclusiveOptionListenerA(ScanAnswerClickListener owner, List<CheckBox> options, CheckBox checkBox) {
		this.owner = owner;
		this.options = options;
		this.checkBox = checkBox;
	}
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only a change to checked does anything, so unchecking a box by hand leaves no option
		// selected.
		if (isChecked) {
			for (int i = 0; i < options.size(); i++) {
				options.get(i).setChecked(false);
			}
			checkBox.setChecked(true);
		}
	}
}
