/*
 * Saves a spinner selection off the main thread. It posts message 3 first, resolves the first
 * token to a category id by name and the remaining text to a child id under that category, stores
 * both on the activity and in preferences, then starts LoadBankThread.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Message;

import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class SaveSelectionThread extends Thread {

    final SubjectSelectedListener listener;
    final String firstToken;
    final String restText;

    SaveSelectionThread(SubjectSelectedListener activity, String firstToken, String firstTokenSplit) {
        this.listener = activity;
        this.firstToken = firstToken;
        this.restText = firstTokenSplit;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 3;
        this.listener.activity.handler.sendMessage(msg);
        int categoryIdByName = new DatabaseManager(this.listener.activity.activityContext).getCategoryIdByName(this.firstToken);
        // pendingName must be set before LoadBankThread starts, because that thread parses it as
        // the category to load and does nothing when it is null.
        this.listener.activity.pendingName = new DatabaseManager(this.listener.activity.activityContext).getCategoryIdByParent(categoryIdByName, this.restText);
        this.listener.activity.teachMaterialName = String.valueOf(categoryIdByName);
        this.listener.activity.gradeName = this.listener.activity.pendingName;
        PrefsHelper.putString("xueyiteacher_teachmaterialId", this.listener.activity.teachMaterialName);
        PrefsHelper.putString("xueyiteacher_teachmaterialName", this.listener.activity.selectedBankId);
        PrefsHelper.putString("xueyiteacher_gradeId", this.listener.activity.gradeName);
        PrefsHelper.putString("xueyiteacher_gradeName", this.listener.activity.selectedBankName);
        new LoadBankThread(this.listener.activity).start();
    }
}
