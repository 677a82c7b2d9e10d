/*
 * Acts on a broadcast according to its "index" extra. A value of 1 shows "msg" as a toast over the
 * top activity, 2 only logs, and 3 opens the APK at "filePath" with the system package installer.
 */
package com.callalio.xueyiwork.teacher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.LogUtil;

import java.io.File;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "index" reads as 0, which matches no branch, so nothing happens.
        int index = intent.getExtras().getInt("index");
        LogUtil.log("index", "" + intent.getExtras().getInt("index"));
        if (index == 1) {

            if (intent.getExtras().getString("msg") != null) {
                XyApplication.getInstance();
                Toast.makeText(XyApplication.getTopActivity(), intent.getExtras().getString("msg"), Toast
                        .LENGTH_SHORT).show();
            }
        } else if (index == 2) {
            LogUtil.print("硬更新");
        } else if (index == 3) {
            File file = new File(intent.getExtras().getString("filePath"));
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.VIEW");
            // The package-archive MIME type makes the VIEW intent resolve to the installer. The
            // top activity starts it for a result with request code 0.
            intent2.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            XyApplication.getInstance();
            XyApplication.getTopActivity().startActivityForResult(intent2, 0);

        }
    }
}
