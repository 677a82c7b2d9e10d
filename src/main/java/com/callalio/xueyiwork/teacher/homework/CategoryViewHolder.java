/*
 * Caches a category row's name view so recycled rows skip the view lookup.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

class CategoryViewHolder {
    TextView nameView;

    final SingleStudentStatisticsFragment owner;

    CategoryViewHolder(SingleStudentStatisticsFragment owner) {
        this.owner = owner;
    }
}
