/*
 * Feeds every edit of the search box into ChooseStudentDialog.filterStudents, so the list is
 * refiltered as the user types.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ChooseStudentDialog dialog;

    SearchTextWatcher(ChooseStudentDialog choosestudentdialog) {
        dialog = choosestudentdialog;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Passes the whole current text, not just the changed part, so each edit filters the full
        // list again from the start.
        dialog.filterStudents(charsequence.toString());
    }

    public void afterTextChanged(Editable editable) {
    }
}
