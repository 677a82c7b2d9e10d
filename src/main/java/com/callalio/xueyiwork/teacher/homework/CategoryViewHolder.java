package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

/**
 * Caches the row's name view so recycled category rows skip findViewById.
 */
class CategoryViewHolder {
    TextView nameView;

    final StudentStatisticsFragment2 owner;

    CategoryViewHolder(StudentStatisticsFragment2 owner) {
        this.owner = owner;
    }
}
