/*
 * Caches the number, student-answer, correct-answer, label and value views of one question row.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

class QuestionViewHolder {
    TextView numberView;
    TextView studentAnswerView;
    TextView correctAnswerView;
    TextView correctValueView;
    TextView correctLabelView;

    final SingleStudentStatisticsFragment owner;

    QuestionViewHolder(SingleStudentStatisticsFragment owner) {
        this.owner = owner;
    }
}
