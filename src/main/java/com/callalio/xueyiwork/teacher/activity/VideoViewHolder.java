/*
 * Caches the child views of one video row, so VideoListAdapter looks them up once per inflated row
 * and reuses them when the row is recycled.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class VideoViewHolder {
    final VideoListAdapter adapter;
    TextView title;
    TextView description;
    TextView untranslatedLabel;
    LinearLayout translatedLayout;
    ImageView playButton;
    ImageView optionButton;

    VideoViewHolder(VideoListAdapter adapter) {
        this.adapter = adapter;
    }
}
