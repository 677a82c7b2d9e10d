/*
 * Refresh handler for MyVideoActivity: with no network it posts code 0, which MyVideoHandler turns
 * into a toast and an ended refresh; otherwise it clears the adapter and calls loadVideos.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.view.OnRefreshListener;

class RetryRefreshListener implements OnRefreshListener {

    final MyVideoActivity activity;

    RetryRefreshListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(activity.activityContext)) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.adapter = null;
            activity.loadVideos();
        }
    }

}
