/*
 * Caches the views of one SoftListAdapter row, including the action button that
 * DownloadClickListener relabels, so rebinding a recycled row avoids repeated lookups.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SoftViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView classView;
    TextView priceView;
    ImageView typeIconView;
    Button actionButton;
    TextView briefView;
    final SoftListAdapter owner;

    SoftViewHolder(SoftListAdapter owner) {
        this.owner = owner;
    }
}
