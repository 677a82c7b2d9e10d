/*
 * Menu action for the MoreMenuPopup on MyTeachMaterialActivity: it starts ChooseTRTypeActivity
 * with the activity's context and then dismisses the popup.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;

import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.OnActionListener;

class ChooseTRTypeOptionListener implements OnActionListener {

    final MyTeachMaterialActivity activity;
    final MoreMenuPopup dialog;

    ChooseTRTypeOptionListener(MyTeachMaterialActivity activity, MoreMenuPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(activity.context, ChooseTRTypeActivity.class);
        activity.startActivity(intent);
        // Dismissal follows startActivity, so the popup stays up until the launch request has been
        // made.
        dialog.dismiss();
    }

}
