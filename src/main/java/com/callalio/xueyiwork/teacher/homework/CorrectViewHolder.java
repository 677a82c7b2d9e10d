package com.callalio.xueyiwork.teacher.homework;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the number, answer and clickable container views of a correctable question row.
 */
class CorrectViewHolder {
    TextView numberView;
    TextView answerView;
    LinearLayout container;

    final StudentStatisticsFragment2 owner;

    CorrectViewHolder(StudentStatisticsFragment2 owner) {
        this.owner = owner;
    }
}
