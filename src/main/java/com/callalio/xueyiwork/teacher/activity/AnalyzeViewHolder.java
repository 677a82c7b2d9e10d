package com.callalio.xueyiwork.teacher.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views for one analyze row. chartContainer receives the chart added by the AnalyzeViewHandler
 * classes.
 */
class AnalyzeViewHolder {
	final AnalyzeActivity activity;

	AnalyzeViewHolder(AnalyzeActivity analyzeActivity) {
		activity = analyzeActivity;
	}
	TextView titleText;
	TextView countText;
	LinearLayout chartContainer;
}
