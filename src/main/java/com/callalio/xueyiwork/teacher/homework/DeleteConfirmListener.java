/*
 * Confirms deletion of one row chosen from the options dialog. If that row's download record has
 * state 4, it soft-deletes the record, shows a success or failure toast based on the deleteSoft
 * result, and removes the files on disk. The row is then dropped from the list in every case and
 * the list view is rebound.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.DialogInterface;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.DataModel;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DownloadedFilesFragment fragment;
    final int position;

    DeleteConfirmListener(DownloadedFilesFragment downloadedFilesFragment, int i) {
        this.fragment = downloadedFilesFragment;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (fragment.downloadDb.getState(((DataModel) fragment.files.get(position)).getId()) == 4) {
            // A result greater than zero counts as success. Zero or less shows the failure toast,
            // yet the disk files are still removed on the next step.
            if (fragment.downloadDb.deleteSoft(((DataModel) fragment.files.get(position)).getId(), ((DataModel) fragment.files.get(position)).getTitle(), ((DataModel) fragment.files.get(position)).getForm()) > 0) {
                ToastUtil.show(fragment.context, fragment.getString(R.string.delete_suc), Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(fragment.context, fragment.getString(R.string.delete_fail), Toast.LENGTH_SHORT);
            }
            fragment.deleteFiles(((DataModel) fragment.files.get(position)).getTitle(), ((DataModel) fragment.files.get(position)).getId(), ((DataModel) fragment.files.get(position)).getForm());
        }
        fragment.files.remove(position);
        fragment.adapter.notifyDataSetChanged();
        fragment.listView.setAdapter(fragment.adapter);
    }
}
