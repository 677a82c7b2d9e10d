/*
 * Receives the DOWNED_GROUP broadcasts the fragment registers for and dispatches on the integer
 * extra "index". Index 0 closes whichever view openState records and restores the list beneath it.
 * Index 1 forwards a file path to ViewDownedFile after checking that the path lies inside the
 * user's download folder. Indexes 2 and 3 reload the list from the database. It writes the
 * fragment's fields directly, so its openState values must match those handleOption sets.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.ViewDownedFile;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.File;
import java.io.IOException;

class DownloadReceiver extends BroadcastReceiver {
    final DownloadedFilesFragment fragment;

    DownloadReceiver(DownloadedFilesFragment downloadedFilesFragment) {
        this.fragment = downloadedFilesFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getInt returns 0 when "index" is absent, so such an intent takes the close branch;
        // values above 3 do nothing.
        int i = intent.getExtras().getInt("index");
        if (i == 0) {
            if (fragment.openState == 1) {
                fragment.listContainer.getChildAt(0).setVisibility(View.VISIBLE);
                fragment.listContainer.removeView(fragment.softView);
            } else if (fragment.openState == 2) {
                fragment.listContainer.getChildAt(0).setVisibility(View.VISIBLE);
                fragment.listContainer.removeView(fragment.officeView);
            } else if (fragment.openState == 3) {
                fragment.listContainer.getChildAt(0).setVisibility(View.VISIBLE);
                fragment.listContainer.removeView(fragment.archiveView);
                Intent intent2 = new Intent();
                intent2.addFlags(0);
                intent2.setAction("android.intent.action.DESTROY");
                fragment.context.sendBroadcast(intent2);
            } else if (fragment.openState == 5) {
                fragment.listContainer.getChildAt(1).setVisibility(View.VISIBLE);
                fragment.listContainer.removeView(fragment.pageView);
                fragment.openState = 2;
                return;
            }
            fragment.openState = 0;
        } else if (i == 1) {
            String sourcePath = intent.getExtras().getString("sourcePath");
            if (!isInDownloadDir(sourcePath)) {
                return;
            }
            Intent intent2 = new Intent(fragment.context, ViewDownedFile.class);
            intent2.putExtra("sourcePath", sourcePath);
            intent2.putExtra("type", intent.getExtras().getInt("type"));
            intent2.putExtra("fromFlag", intent.getExtras().getInt("fromFlag"));
            intent2.addFlags(67108864);
            fragment.startActivity(intent2);
        } else if (i == 2) {
            fragment.loadFiles();
            fragment.adapter.notifyDataSetChanged();
        } else if (i == 3) {
            fragment.loadFiles();
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resolves both paths to canonical form and requires the target to start with the base plus a
     * separator. For example, with user id 7 the base ends in 7downfile, so 7downfile/a.doc
     * passes, while 7downfile2/a.doc and the base itself fail. An IOException counts as outside.
     */
    private static boolean isInDownloadDir(String path) {
        if (path == null) {
            return false;
        }
        try {
            String base = new File(StoragePaths.externalStorageRoot + "/xueyi_work_teacher/" + PrefsHelper.getString2("xueyiteacher_userId") + "downfile/").getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
