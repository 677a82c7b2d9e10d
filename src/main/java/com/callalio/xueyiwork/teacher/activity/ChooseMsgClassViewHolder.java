/*
 * Keeps the four views of one rr_treelist_item row, so ChooseMsgClassAdapter can get them back
 * from the row's tag instead of finding them again.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 树列表ViewHolder
 */
class ChooseMsgClassViewHolder {
	final ChooseMsgClassAdapter adapter;
	RelativeLayout container;
	ImageView checkBox;
	TextView label;
	ImageView arrowIcon;

	public ChooseMsgClassViewHolder(ChooseMsgClassAdapter classAdapter) {
		this.adapter = classAdapter;
	}
}
