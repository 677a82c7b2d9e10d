/*
 * Updates the detail screen on broadcasts: the download-finished action marks the download done
 * and disables both buttons, and the back-home action closes the activity; other actions are
 * ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收广播的逻辑处理
 *
 */
class SoftActionReceiver extends BroadcastReceiver
{
    final ViewSoft softView;

    SoftActionReceiver(ViewSoft vs)
    {
        super();
        this.softView = vs;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();

        if (action.equals("android.intent.action.DownloadReceiver"))
        {
            // Both buttons stay disabled, so neither action can be started again from this screen.
            softView.downloadButton.setText("已下载");
            softView.downloadButton.setEnabled(false);
            softView.openButton.setText("已添加到收藏");
            softView.openButton.setEnabled(false);
        }
        else if (action.equals("com.callalio.xueyiwork.teacher.backHomePage"))
        {
            softView.finish();
        }

    }

}
