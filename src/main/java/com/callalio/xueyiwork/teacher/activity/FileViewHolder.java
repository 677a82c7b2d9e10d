/*
 * Caches a file-list row's icon and name views so FileListAdapter can rebind recycled rows.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder {
    ImageView icon;
    TextView nameView;
    final ScanDecompressFile host;

    FileViewHolder(ScanDecompressFile scandecompressfile) {
        host = scandecompressfile;
    }
}
