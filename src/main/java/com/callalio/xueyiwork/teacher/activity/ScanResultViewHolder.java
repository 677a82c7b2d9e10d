package com.callalio.xueyiwork.teacher.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

// 扫描结果题目卡 - 适配器viewHolder
class ScanResultViewHolder {

	TextView nameView;
	TextView valueView;
	
	LinearLayout container;
	
	ScanResultActivity activity;
	
	/**
	 * Caches one scan result row's views.
	 */
	ScanResultViewHolder(ScanResultActivity act) {
		activity = act;
	}
}
