/*
 * Caches one DownloadedFilesFragment row's views (icon, title, progress bar, state icon and action
 * button) together with that fragment.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadedFileViewHolder {
    ImageView icon;
    TextView title;
    ProgressBar progress;
    ImageView stateIcon;
    Button action;
    final DownloadedFilesFragment fragment;

    DownloadedFileViewHolder(DownloadedFilesFragment downloadedFilesFragment){
        fragment = downloadedFilesFragment;
    }
}
