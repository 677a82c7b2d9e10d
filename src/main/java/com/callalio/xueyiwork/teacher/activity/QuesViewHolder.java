/*
 * Holds the cell layout and number label of one question grid cell, together with its
 * CorrectSetActivity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class QuesViewHolder {
    LinearLayout layout;
    TextView label;
    final CorrectSetActivity activity;

    QuesViewHolder(CorrectSetActivity activity) {
        this.activity = activity;
    }
}
