/*
 * Caches the number, score and container views of one ScanAnswerAdapter row, so recycled rows skip
 * findViewById.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.LinearLayout;
import android.widget.TextView;

class ScanAnswerViewHolder {
	final ScanAnswerFragment fragment;
	TextView numberText;
	TextView scoreText;
	LinearLayout container;

	ScanAnswerViewHolder(ScanAnswerFragment scanAnswerFragment) {
		fragment = scanAnswerFragment;
	}
}
