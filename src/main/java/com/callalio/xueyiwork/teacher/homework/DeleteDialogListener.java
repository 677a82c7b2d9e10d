/*
 * Positive-button handler behind DeleteClickListener that does the same single-row delete as
 * DeleteConfirmListener, but with no toast. The row at the parent's position is soft-deleted in
 * the database and on disk when its state is 4. It is then removed from the shared files list and
 * the list view is refreshed.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.DialogInterface;

import com.callalio.xueyiwork.teacher.bean.DataModel;

class DeleteDialogListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    DeleteDialogListener(DeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (parent.adapter.fragment.downloadDb.getState(((DataModel) parent.adapter.fragment.files.get(parent.position)).getId()) == 4) {
            parent.adapter.fragment.downloadDb.deleteSoft(((DataModel) parent.adapter.fragment.files.get(parent.position)).getId(), ((DataModel) parent.adapter.fragment.files.get(parent.position)).getTitle(), ((DataModel) parent.adapter.fragment.files.get(parent.position)).getForm());
            parent.adapter.fragment.deleteFiles(((DataModel) parent.adapter.fragment.files.get(parent.position)).getTitle(), ((DataModel) parent.adapter.fragment.files.get(parent.position)).getId(), ((DataModel) parent.adapter.fragment.files.get(parent.position)).getForm());
        }
        // Removal shifts later rows up by one; the redraw triggered below makes getView create new
        // DeleteClickListeners with the new indices.
        parent.adapter.fragment.files.remove(parent.position);
        parent.adapter.fragment.adapter.notifyDataSetChanged();
        parent.adapter.fragment.listView.setAdapter(parent.adapter.fragment.adapter);
    }
}
