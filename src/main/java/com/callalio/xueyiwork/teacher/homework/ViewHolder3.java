package com.callalio.xueyiwork.teacher.homework;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one row's views so HomeworkAdapter2 looks them up only once per inflated row.
 */
class ViewHolder3 {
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

    ViewHolder3(HomeworkListViewFragment owner) {
        this.owner = owner;
    }
}
