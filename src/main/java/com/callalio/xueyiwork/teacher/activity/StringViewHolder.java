/*
 * Holds the title TextView of one StringListAdapter row, cached in the row's tag for reuse.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.TextView;

class StringViewHolder {
    TextView textView;
    final NewBuildActivity activity;

    StringViewHolder(final NewBuildActivity activity) {
        this.activity = activity;
    }
}
