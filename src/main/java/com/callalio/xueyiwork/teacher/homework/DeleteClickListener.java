/*
 * Click handler for a row's action button that asks for confirmation before deleting. The positive
 * button hands off to DeleteDialogListener, which reads this listener's adapter and position to
 * find the row.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.app.AlertDialog;
import android.view.View;

import com.callalio.xueyiwork.teacher.R;

class DeleteClickListener implements View.OnClickListener {
    final FileListAdapter adapter;
    final int position;

    DeleteClickListener(FileListAdapter fileListAdapter, int i) {
        this.adapter = fileListAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Cancel passes a null listener, so it only dismisses the dialog and the row stays.
        new AlertDialog.Builder(adapter.fragment.context).setTitle(adapter.fragment.getString(R.string.delete)).setMessage(adapter.fragment.getString(R.string.delete_confirm)).setPositiveButton(adapter.fragment.getString(R.string.sure), new DeleteDialogListener(this)).setNegativeButton(adapter.fragment.getString(R.string.cancel), null).create().show();
    }
}
