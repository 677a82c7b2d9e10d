/*
 * Caches the date and content text views of one notice row so recycled rows skip lookups.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.TextView;

class NoticeViewHolder {

    final NoticeAdapter adapter;
    public TextView contentView;
    public TextView dateView;

    NoticeViewHolder(NoticeAdapter noticeAdapter) {
        this.adapter = noticeAdapter;
    }
}
