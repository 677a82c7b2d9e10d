/*
 * Caches a StudentListAdapter row's name view for reuse when rebinding.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.TextView;

class StudentViewHolder {
    TextView nameView;
    final StudentListAdapter owner;

    StudentViewHolder(StudentListAdapter owner) {
        this.owner = owner;
    }
}
