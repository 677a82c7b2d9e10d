/*
 * Caches one CheckboxListAdapter row's title and two check boxes so recycled rows skip lookups.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class CheckItemHolder {
	public TextView titleView;
	public CheckBox firstBox;
	public CheckBox secondBox;
	final CheckboxListAdapter owner;
	public CheckItemHolder(CheckboxListAdapter owner) {
		this.owner = owner;
	}
}
