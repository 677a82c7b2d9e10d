/*
 * Requests the next page when the list stops scrolling with its last row visible. On the last page
 * it shows a toast instead.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.AbsListView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class UnusedHomeworkScrollListener implements AbsListView.OnScrollListener {
    final UnusedHomeworkListFragment owner;

    UnusedHomeworkScrollListener(UnusedHomeworkListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when scrolling stops, so one stop asks for at most one page rather than one
        // per scroll frame.
        if (scrollState == SCROLL_STATE_IDLE) {
            int pos = owner.listView.getLastVisiblePosition();
            // A null adapter means nothing is loaded or a reload is under way, so no page is asked
            // for.
            if (null != owner.adapter && pos == (owner.adapter.getCount() - 1)) {
                // E.g. with totalPages 3, currentPage 2 becomes 3 and loads, while currentPage 3
                // gives the toast.
                if (owner.currentPage < owner.totalPages) {
                    owner.currentPage++;
                    owner.loadHomework();
                } else {
                    ToastUtil.show(owner.getActivity(),
                            owner.getString(R.string.prompt_page_over_total),
                            Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
