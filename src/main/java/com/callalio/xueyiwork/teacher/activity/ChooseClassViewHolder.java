/*
 * Holds the four views of one rr_treelist_item row, so ChooseClassAdapter can get them back from
 * the row's tag instead of finding them again.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 树列表ViewHolder
 */
class ChooseClassViewHolder {
	final ChooseClassAdapter adapter;
	RelativeLayout container;
	ImageView checkBox;
	TextView label;
	ImageView arrowIcon;

	public ChooseClassViewHolder(ChooseClassAdapter classAdapter) {
		this.adapter = classAdapter;
	}
}
