/*
 * Settings button of NetworkSettingsDialog: opens a system settings screen, finishes the activity
 * in activity mode, then closes the dialog.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final NetworkSettingsDialog dialog;

    SettingsClickListener(NetworkSettingsDialog networksettingsdialog) {
        dialog = networksettingsdialog;
    }

    public void onClick(View view) {
        // On SDK 11 and above it opens the general settings screen; on older versions it opens the
        // wireless settings screen.
        if (Build.VERSION.SDK_INT > 10) {
		if (dialog.activity != null) {
		    dialog.activity.startActivity(new Intent("android.settings.SETTINGS"));
                dialog.activity.finish();
		} else {
                // Upload mode has no activity, so it starts settings from the stored context and
                // leaves the upload screen running.
                dialog.context.startActivity(new Intent("android.settings.SETTINGS"));
            }
        } else if (dialog.activity != null){
		dialog.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                dialog.activity.finish();
        }else{
		dialog.context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        }
		dialog.dismiss();
    }
}
