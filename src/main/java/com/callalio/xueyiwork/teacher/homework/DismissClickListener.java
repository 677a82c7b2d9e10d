/*
 * Closes the choose-package dialog built by HomeworkListViewFragment.showChoosePackageDialog when
 * its dismiss button is pressed, with no other action.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

class DismissClickListener implements View.OnClickListener {

    final HomeworkListViewFragment owner;
    final CustomDialog dialog;

    DismissClickListener(HomeworkListViewFragment owner, CustomDialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
