package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

/**
 * Stored as each row's tag by ReadListAdapter, so recycled rows reuse the name view without
 * another findViewById.
 */
class ReadListViewHolder {
    final NotSubmittedFragment fragment;
    TextView nameView;

    ReadListViewHolder(NotSubmittedFragment fragment) {
        this.fragment = fragment;
    }
}
