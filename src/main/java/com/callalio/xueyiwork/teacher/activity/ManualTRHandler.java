/*
 * Applies worker results to ManualTRHomeworkActivity on the handler's thread. Code 2 follows a
 * material load and fills the spinner. Code 3 hides the content area and shows the homework list.
 * Codes 1 and 4, sent when a material or homework fetch comes back empty, show the content layout
 * and hide the empty layout.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ManualTRHandler extends Handler {
    final ManualTRHomeworkActivity activity;

    ManualTRHandler(ManualTRHomeworkActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.emptyLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.progressBar.setVisibility(View.GONE);
                activity.fillMaterialSpinner();
                break;
            case 3:
                activity.progressBar.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.GONE);
                // A new adapter is built for each homework load, so choosing another material
                // replaces the rows instead of appending to them.
                TRHomeworkAdapter homeworkAdapter = new TRHomeworkAdapter(activity, activity.context, activity.homeworkList);
                activity.listView.setVisibility(View.VISIBLE);
                activity.listView.setAdapter(homeworkAdapter);
                break;
            case 4:
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
                break;
        }
    }
}
