package com.callalio.xueyiwork.teacher.homework;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches a row's child views in the row's tag, so findViewById runs only when a row is first
 * inflated.
 */
class ViewHolder2 {
    ImageView icon;
    TextView title;
    ProgressBar progress;
    ImageView stateIcon;
    Button action;
    final DownloadedFilesFragment fragment;

    ViewHolder2(DownloadedFilesFragment downloadedFilesFragment){
        fragment = downloadedFilesFragment;
    }
}
