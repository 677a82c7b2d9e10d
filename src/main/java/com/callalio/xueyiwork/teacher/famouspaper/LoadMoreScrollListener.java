/*
 * Starts the next page fetch when the list is scrolled close to its end, but only when the
 * activity's flags allow another load.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.widget.AbsListView;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final FamousExamListAty activity;

    LoadMoreScrollListener(FamousExamListAty activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @SuppressWarnings("static-access")
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The fetch triggers when fewer than half a screen of rows remain below the view. For
        // example, with 20 rows in total, the first visible at 12 and 6 visible, 2 rows remain,
        // which is less than 3, so the check passes.
        if ((totalItemCount - firstVisibleItem - visibleItemCount) < (visibleItemCount / 2)) {
            LogUtil.print("isCompeti---->" + activity.allLoaded);
            // initialized blocks a second fetch while one is in progress. hasData, canLoad and
            // allLoaded must also permit the load.
            if (activity.hasData && activity.canLoad && !activity.initialized
                    && !activity.allLoaded) {
                activity.startFetch();

            }
        }
    }
}
