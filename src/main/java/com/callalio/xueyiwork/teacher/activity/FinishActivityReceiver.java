/*
 * Lets other screens drive PersonalCenterActivity by broadcast: one action shows the spinner and
 * calls loadTeacherInfo, and the back-home action closes the screen; any other action is ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class FinishActivityReceiver extends BroadcastReceiver {

    final PersonalCenterActivity activity;

    FinishActivityReceiver(final PersonalCenterActivity activity) {
        this.activity = activity;
    }

    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        if (action.equals("com.callalio.xueyiwork.teacher.ChoosePackageSubjectActivity.finishActivity")) {
            // The spinner shows while teacher info reloads.
            this.activity.loadingProgress.setVisibility(View.VISIBLE);
            this.activity.loadTeacherInfo();
        }
        else if (action.equals("com.callalio.xueyiwork.teacher.backHomePage")) {
            // Finishing here closes the personal center whenever another screen broadcasts a
            // return to the home page.
            this.activity.finish();
        }
    }
}
