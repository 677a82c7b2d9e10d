/*
 * Handles a menu action by opening OtherSetActivity with the activity's quesTypeIds as the
 * "QUES_TYPE_IDS" extra. It uses request code 1 so the result comes back to SetQuesNumActivity,
 * then dismisses the popup.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;

import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.OnActionListener;

class OtherSetCallback
    implements OnActionListener
{

    OtherSetCallback(SetQuesNumActivity setQuesNumActivity, MoreMenuPopup moreMenuPopup)
    {
        activity = setQuesNumActivity;
        dialog = moreMenuPopup;
    }

    public void onAction()
    {
        Intent intent = new Intent(activity.context, OtherSetActivity.class);
        intent.putExtra("QUES_TYPE_IDS", activity.quesTypeIds);
        activity.startActivityForResult(intent, 1);
        dialog.dismiss();
    }

    final SetQuesNumActivity activity;
    final MoreMenuPopup dialog;
}
