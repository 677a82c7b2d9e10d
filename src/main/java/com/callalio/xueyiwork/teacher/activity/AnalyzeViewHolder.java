package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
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
	/** The newest chart handler for this row; older ones, from the rows the list measured, stop. */
	Handler chartHandler;
}
