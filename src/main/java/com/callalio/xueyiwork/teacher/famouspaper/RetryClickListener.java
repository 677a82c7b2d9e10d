/*
 * Handles the retry button on the exam list. It hides the footer, re-enables loading only if the
 * network is up, marks that data is expected again, and starts a new fetch.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    final FamousExamListAty activity;

    RetryClickListener(FamousExamListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The footer is hidden only when it is attached to the list and the view exists.
        if (ExamListAty.listView.getFooterViewsCount() > 0 && activity.footerView != null)
            activity.footerView.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络错误，请检查网络是否连接",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.canLoad = true;
        }
        // hasData is set to true whether or not the network is up, but if canLoad is still false,
        // the scroll listener will not fetch.
        activity.hasData = true;
        activity.startFetch();
    }
}
