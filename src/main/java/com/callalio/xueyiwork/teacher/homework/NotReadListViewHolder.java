package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

/**
 * Stored as each row's tag by NotReadListAdapter, so recycled rows reuse the name view without
 * another findViewById.
 */
class NotReadListViewHolder {
    final NotSubmittedFragment fragment;
    TextView nameView;

    NotReadListViewHolder(NotSubmittedFragment fragment) {
        this.fragment = fragment;
    }
}
