/*
 * Caches an OptionListAdapter row's label and selection icon so recycled rows skip lookups.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OptionViewHolder {
    TextView labelView;
    ImageView iconView;
    final OptionListAdapter owner;

    OptionViewHolder(OptionListAdapter owner) {
        this.owner = owner;
    }
}
