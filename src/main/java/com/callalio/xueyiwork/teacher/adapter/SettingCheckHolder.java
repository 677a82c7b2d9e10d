/*
 * Caches the title and two check boxes of the single EnglishDigitSettingAdapter row for reuse when
 * rebinding.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class SettingCheckHolder {
	public TextView titleView;
	public CheckBox firstBox;
	public CheckBox secondBox;
	final EnglishDigitSettingAdapter owner;

	public SettingCheckHolder(EnglishDigitSettingAdapter owner) {
		this.owner = owner;
	}
}
