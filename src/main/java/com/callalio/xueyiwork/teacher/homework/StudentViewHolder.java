/*
 * Holds one student cell's name TextView so that StudentAdapter reuses it from the view tag
 * instead of looking it up on each bind.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

class StudentViewHolder {
    TextView nameView;
    final CategoryDetailFragment fragment;

    StudentViewHolder(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }
}
