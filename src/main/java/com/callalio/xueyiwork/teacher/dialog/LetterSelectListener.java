/*
 * Connects the letter side bar to the student list so that touching a letter scrolls the list to
 * that letter's first entry.
 */
package com.callalio.xueyiwork.teacher.dialog;

import com.callalio.xueyiwork.teacher.view.sidebar.OnTouchingLetterChangedListener;

class LetterSelectListener implements OnTouchingLetterChangedListener {
    final ChooseStudentDialog dialog;

    LetterSelectListener(ChooseStudentDialog choosestudentdialog) {
        dialog = choosestudentdialog;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int i = dialog.adapter.getPositionForSection(s.charAt(0));
        // A position of -1 means the adapter found no entry for that letter, so the list stays
        // where it is.
        if (i != -1) {
            dialog.listView.setSelection(i);
        }
    }
}
