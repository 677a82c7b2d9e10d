/*
 * Confirm action for a dialog of ArrangeOtherSetActivity. The dialog always closes. Only when a
 * time was given are three saved settings cleared, the activity finished and a finish broadcast
 * sent.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.CustomDialog;

class ConfirmClickListener implements View.OnClickListener{

    final ArrangeOtherSetActivity activity;
    final CustomDialog dialog;
    final String time;
    ConfirmClickListener(ArrangeOtherSetActivity activity, CustomDialog dialog ,String time) {
        this.activity=activity;
        this.dialog=dialog;
        this.time =time;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A null time means the click only dismisses the dialog.
        if(time !=null){
            PrefsHelper.removeKey("xueyiteacher_startTime");
            PrefsHelper.removeKey("xueyiteacher_endTime");
            PrefsHelper.removeKey("xueyiteacher_openAnswerState");
            activity.finish();
            activity.sendFinishBroadcast();
        }
    }
};
