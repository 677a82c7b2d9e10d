/*
 * Receives the load-finished message (what 1) on the thread whose looper created it. It then
 * switches the question screen from its loading state to one of two states: an empty view with
 * both step buttons disabled, or the filled pager.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ChangeQuesHandler extends Handler {
    final ChangeQuesActivity activity;
    ChangeQuesHandler(ChangeQuesActivity activity) {
        this.activity = activity;
    }
    

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.loadingView.setVisibility(View.GONE);
            // Null and empty lists are treated alike, so setupViewPager runs only when there is at
            // least one question.
            if (activity.quesList == null || activity.quesList.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.prevButton.setEnabled(false);
                activity.nextButton.setEnabled(false);
            } else {
                activity.emptyView.setVisibility(View.GONE);
                activity.prevButton.setEnabled(true);
                activity.nextButton.setEnabled(true);
                activity.setupViewPager();
            }
            break;
        }
    }
}
