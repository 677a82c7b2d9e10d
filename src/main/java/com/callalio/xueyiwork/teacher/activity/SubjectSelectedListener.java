/*
 * Reacts to a choice in NewBuildActivity's spinner. It splits the item text into a leading id
 * token and the rest, clears the current tree root, saves the matching id from pendingIds, and
 * hands the two parts to SaveSelectionThread.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class SubjectSelectedListener implements AdapterView.OnItemSelectedListener {

    final NewBuildActivity activity;

    SubjectSelectedListener(final NewBuildActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        String ss = this.activity.spinner.getItemAtPosition(position).toString();
        // Each item needs a space after its first token: for "12 Unit One", bankId is "12" and the
        // name is "Unit One". With no space, substring throws StringIndexOutOfBoundsException.
        String[] split = ss.split(" ");
        String bankId = split[0];
        this.activity.selectedBankId = bankId;
        this.activity.selectedBankName = ss.substring(bankId.length() + 1);
        this.activity.rootElement = null;
        if (this.activity.pendingIds != null) {
            PrefsHelper.putString("xueyiteacher_bankId", (String) this.activity.pendingIds.get(position));
        }
        new SaveSelectionThread(this, bankId, ss.substring(bankId.length() + 1)).start();
    }

    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
