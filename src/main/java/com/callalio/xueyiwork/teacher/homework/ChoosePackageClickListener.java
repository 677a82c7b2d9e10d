/*
 * Handles the choose-package button in the dialog that
 * HomeworkListViewFragment.showChoosePackageDialog builds: it opens ChoosePackageTypeActivity from
 * the fragment, then dismisses the dialog.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.ChoosePackageTypeActivity;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

class ChoosePackageClickListener implements View.OnClickListener {

    final HomeworkListViewFragment owner;
    /**
     * This is the same dialog instance the button lives in, and it is dismissed once the activity
     * has been started.
     */
    final CustomDialog dialog;

    ChoosePackageClickListener(HomeworkListViewFragment owner, CustomDialog dialog) {

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(owner.context, ChoosePackageTypeActivity.class);
        owner.startActivity(intent);
        dialog.dismiss();
    }
}
