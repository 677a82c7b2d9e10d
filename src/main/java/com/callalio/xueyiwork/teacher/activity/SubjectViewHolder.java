/*
 * Holds the title and shelf container for one subject row of TeachMaterialDivideAdapter; getView
 * makes a new one on each call.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class SubjectViewHolder {
    final MyTeachMaterialActivity activity;
    TextView title;
    LinearLayout container;

    SubjectViewHolder(MyTeachMaterialActivity activity) {
        this.activity = activity;
    }

}
