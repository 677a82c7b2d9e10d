/*
 * Applies the result of LoadClassesThread to the class chooser, on the thread whose looper created
 * this handler. Message 0 builds the list adapter from activity.classTreeList, and message 1 shows
 * the empty text. Both hide the progress bar.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ChooseClassHandler extends Handler {

    final ChooseClassActivity activity;
    
    ChooseClassHandler(ChooseClassActivity activity) {
        this.activity=activity;
    }
    

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            activity.progressBar.setVisibility(View.GONE);
            activity.adapter = new ChooseClassAdapter(activity, activity.classTreeList,activity.context);
            activity.listView.setAdapter(activity.adapter);
            // Item listeners are attached only after the adapter exists, since
            // ClassItemClickListener calls into activity.adapter.
            activity.setItemListener();
            break;
        case 1:
            activity.progressBar.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }
}
