/*
 * Holds the layout and text view of a footer row for ChooseTRTypeAdapter.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

class FooterHolder {
    final ChooseTRTypeAdapter owner;
    RelativeLayout layout;
    TextView textView;

    FooterHolder(ChooseTRTypeAdapter chooseTRTypeAdapter) {
        this.owner = chooseTRTypeAdapter;
    }
}
