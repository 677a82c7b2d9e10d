/*
 * Retries notice loading from the footer: it hides the loading view and checks the network. It
 * sets moreAvailable when the network is up, or toasts when it is down.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;

class RetryLoadClickListener implements View.OnClickListener {

    final ClassNoticeDetailActivity activity;

    RetryLoadClickListener(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.noticeListView.getFooterViewsCount() > 0 && this.activity.loadingView != null) {
            this.activity.loadingView.setVisibility(View.GONE);
        }
        if (!NetworkUtil.isNetworkAvailable(this.activity)) {
            Toast.makeText(this.activity, this.activity.activityContext.getString(2131230980), Toast.LENGTH_SHORT).show();
        } else {
            this.activity.moreAvailable = true;
        }
        // Sets hasData again because a failed load cleared it. The load then starts even without
        // network, and the loader reports that case itself.
        this.activity.hasData = true;
        this.activity.loadFirstPage();
    }
}
