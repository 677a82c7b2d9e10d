/*
 * Holds the layout and label views of one list row, together with the CorrectHomeworkActivity that
 * owns it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

class HomeworkViewHolder {
    RelativeLayout layout;
    TextView label;
    final CorrectHomeworkActivity activity;

    /**
     * @param activity UI界面
     */
    HomeworkViewHolder(CorrectHomeworkActivity activity) {
        this.activity = activity;
    }
}
