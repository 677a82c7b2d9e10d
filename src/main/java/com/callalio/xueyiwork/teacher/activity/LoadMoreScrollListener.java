/*
 * Triggers the next notice page in ClassNoticeDetailActivity as the list nears its end, unless the
 * activity's flags show that a load is running or nothing more can be loaded.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.graphics.Color;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final ClassNoticeDetailActivity activity;

    LoadMoreScrollListener(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Fires when fewer than half a screen of rows remain below the view. Total 20, first 8 and
        // visible 10 leave 2 rows, which is below 5, so it loads.
        if (totalItemCount - firstVisibleItem - visibleItemCount < visibleItemCount / 2
                && this.activity.hasData && this.activity.moreAvailable && !this.activity.isLoading
                && !this.activity.allLoaded) {
            // When every notice counted by the server is already in the list, the footer is
            // removed instead of loading again.
            if (this.activity.noticeList.size() == this.activity.totalCount) {
                this.activity.loadingView.setBackgroundColor(Color.GREEN);
                this.activity.noticeListView.removeFooterView(this.activity.loadingView);
                return;
            }
            this.activity.loadFirstPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
