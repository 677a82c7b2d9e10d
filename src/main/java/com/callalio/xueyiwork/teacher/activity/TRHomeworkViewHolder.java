/*
 * Holds a homework row's name view and container so that TRHomeworkAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

class TRHomeworkViewHolder  {
    TextView nameView;
    RelativeLayout itemLayout;
    final ManualTRHomeworkActivity activity;

    TRHomeworkViewHolder(ManualTRHomeworkActivity activity){
        this.activity = activity;
    }
}
