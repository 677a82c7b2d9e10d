/*
 * Options-dialog handler that pairs the row position captured when it was created with the chosen
 * item index and passes both to handleOption.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.DialogInterface;

class OptionClickListener implements DialogInterface.OnClickListener {
    final DownloadedFilesFragment fragment;
    final int position;

    OptionClickListener(DownloadedFilesFragment downloadedFilesFragment, int i) {
        this.fragment = downloadedFilesFragment;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.handleOption(this.position, i);
    }
}
