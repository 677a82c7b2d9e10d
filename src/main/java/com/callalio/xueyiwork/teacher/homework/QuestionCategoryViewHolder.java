/*
 * Holds one category row's title, count, accuracy and arrow views, so QuestionCategoryAdapter can
 * keep them in the row tag and skip the lookups when the row is reused.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

class QuestionCategoryViewHolder {
    TextView titleView;
    TextView countView;
    TextView accuracyView;
    ImageView arrowImage;
    final QuestionCategoryFragment fragment;

    QuestionCategoryViewHolder(QuestionCategoryFragment fragment) {
        this.fragment = fragment;
    }
}
