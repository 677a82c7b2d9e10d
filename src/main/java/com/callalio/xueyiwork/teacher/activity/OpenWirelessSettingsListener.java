/*
 * Dialog button handler for LoginActivity that opens the system wireless settings screen so a
 * network can be turned on, without finishing the login screen.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * @类名 OpenWirelessSettingsListener
 * @描述 打开无线网络设置
 */
class OpenWirelessSettingsListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    OpenWirelessSettingsListener(LoginActivity aty) {
        this.activity = aty;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
