/*
 * Keeps the option boxes mutually exclusive: when this box becomes checked, all boxes in the
 * shared list are cleared and this one alone is set back on.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

// checkbox互斥监听器
class ExclusiveOptionListenerD implements CompoundButton.OnCheckedChangeListener {

	List<CheckBox> options;
	CheckBox checkBox;
	
	ScanAnswerClickListener owner;
	
	ExclusiveOptionListenerD(ScanAnswerClickListener owner, List<CheckBox> options, CheckBox checkBox) {
		this.owner = owner;
		this.options = options;
		this.checkBox = checkBox;
	}
	
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Clearing happens only on a change to checked; turning the box off by hand simply leaves
		// none selected.
		if (isChecked) {
			for (int i = 0; i < options.size(); i++) {
				options.get(i).setChecked(false);
			}
			checkBox.setChecked(true);
		}
	}
}
