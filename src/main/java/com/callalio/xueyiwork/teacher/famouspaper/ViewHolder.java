/*
 * Caches the title, download button, count and date views of one list row so the adapter can reuse
 * them, and keeps a reference to the owning PaperListAdapter.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.widget.Button;
import android.widget.TextView;

class ViewHolder {
    TextView titleView;
    Button downloadButton;
    TextView countView;
    TextView dateView;

    final PaperListAdapter owner;

    ViewHolder(PaperListAdapter adapter) {
        owner = adapter;
    }
}
