/*
 * Dismisses the CustomDialog it was given when its view is clicked; onClick does not read parent.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.callalio.xueyiwork.teacher.view.CustomDialog;

class DialogDismissListener implements View.OnClickListener {
    final CategoryNameClickListener parent;
    final CustomDialog dialog;

    DialogDismissListener(CategoryNameClickListener parent, CustomDialog popupWindow) {
        this.parent = parent;
        this.dialog = popupWindow;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
