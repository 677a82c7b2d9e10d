package com.callalio.xueyiwork.teacher.homework;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's views so HomeworkListViewAdapter looks them up only once per inflated row.
 */
class TrHomeworkDataViewHolder {
    TextView nameText;
    TextView dateText;
    TextView classText;
    TextView completeCountText;
    TextView participantsText;
    TextView rateText;
    LinearLayout completeCountLayout;
    LinearLayout qualificationLayout;
    RelativeLayout rootLayout;
    final HomeworkListViewFragment owner;

    TrHomeworkDataViewHolder(HomeworkListViewFragment owner) {
        this.owner = owner;
    }
}
