/*
 * Caches the number, answer and tappable container views of one corrected-question row.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.LinearLayout;
import android.widget.TextView;

class CorrectViewHolder {
    TextView numberView;
    TextView answerView;
    LinearLayout container;

    final SingleStudentStatisticsFragment owner;

    CorrectViewHolder(SingleStudentStatisticsFragment owner) {
        this.owner = owner;
    }
}
