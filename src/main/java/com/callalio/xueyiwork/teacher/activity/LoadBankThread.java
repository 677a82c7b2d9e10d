/*
 * Runs in the background after a subject choice: it reads pendingName as an integer category id,
 * loads that tree from the local database into treeData, and posts message 1 to the activity's
 * handler.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.database.DatabaseManager;

class LoadBankThread extends Thread {

    final NewBuildActivity activity;

    LoadBankThread(final NewBuildActivity activity) {
        this.activity = activity;
    }

    public void run() {
        super.run();
        // With no pending id, nothing is loaded and no message is sent.
        if (this.activity.pendingName == null) {
            return;
        }
        this.activity.treeData = new DatabaseManager(this.activity.activityContext).getTreeElements(Integer.parseInt(this.activity.pendingName));
        Message localMessage = new Message();
        localMessage.what = 1;
        this.activity.handler.sendMessage(localMessage);
    }
}
