/*
 * Row-click handler for the downloaded files list that passes the tapped position to the fragment,
 * which shows the options dialog for that row.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadedFilesFragment fragment;

    ItemClickListener(DownloadedFilesFragment downloadedFilesFragment) {
        this.fragment = downloadedFilesFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        fragment.showOptionsDialog(i);
    }
}
