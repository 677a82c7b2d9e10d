/*
 * Dialog click handler that opens a system settings screen from the stored context, whichever
 * button was pressed.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * 点击后打开系统设置页面
 */

final class OpenSettingsListener implements DialogInterface.OnClickListener {

    final Context context;

    OpenSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Above API level 10 the general settings page opens; on older versions the wireless
        // settings page opens.
        if (Build.VERSION.SDK_INT > 10) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            context.startActivity(new Intent(
                    Settings.ACTION_WIRELESS_SETTINGS));
        }

    }

}
