/*
 * Handles the confirm button of the clear-all dialog: for each listed file whose download record
 * has state 4, it soft-deletes the record and removes the files on disk, then empties the whole
 * list and rebinds the adapter.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.DialogInterface;

import com.callalio.xueyiwork.teacher.bean.DataModel;

class ClearAllListener implements DialogInterface.OnClickListener {
    final DownloadedFilesFragment fragment;
    final int position;

    ClearAllListener(DownloadedFilesFragment downloadedFilesFragment, int i) {
        this.fragment = downloadedFilesFragment;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Rows with any other state get no database or disk work, but they still vanish from the
        // list when it is cleared below.
        for (int i2 = 0; i2 < fragment.files.size(); i2++) {
            if (fragment.downloadDb.getState(((DataModel) fragment.files.get(i2)).getId()) == 4) {
                fragment.downloadDb.deleteSoft(((DataModel) fragment.files.get(i2)).getId(), ((DataModel) fragment.files.get(i2)).getTitle(), ((DataModel) fragment.files.get(i2)).getForm());
                fragment.deleteFiles(((DataModel) fragment.files.get(i2)).getTitle(), ((DataModel) fragment.files.get(i2)).getId(), ((DataModel) fragment.files.get(i2)).getForm());
            }
        }
        fragment.files.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.setAdapter(fragment.adapter);
    }
}
