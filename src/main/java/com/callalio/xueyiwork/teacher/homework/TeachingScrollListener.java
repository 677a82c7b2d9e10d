/*
 * Loads more lessons once scrolling stops at the last row. For example, with 20 rows and row index
 * 19 visible, loadTeachingList runs with the current lastId. Nothing is loaded while the adapter
 * is null, which happens before the first result and after a refresh. The per-frame onScroll
 * callback does nothing.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class TeachingScrollListener implements OnScrollListener {

    TeachingScrollListener(TeachingListFragment owner) {
        this.owner = owner;
    }

    final TeachingListFragment owner;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            int lastVisiblePosition = owner.listView.getLastVisiblePosition();

            if (owner.adapter != null) {
                if (lastVisiblePosition == owner.adapter.getCount() - 1) {

                    owner.loadTeachingList();
                }
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
