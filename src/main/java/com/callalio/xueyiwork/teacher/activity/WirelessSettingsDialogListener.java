/*
 * Opens the system wireless settings screen from a RegisterActivity dialog. The which argument is
 * ignored, so any button this listener is attached to does the same.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;

    class WirelessSettingsDialogListener implements android.content.DialogInterface.OnClickListener {
        final RegisterActivity host;

        WirelessSettingsDialogListener(RegisterActivity register) {
            host = register;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            host.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
        }
    }
