/*
 * Requests the next page of favorites when scrolling stops with the last row visible, as long as
 * pageNumber is below totalCount, which the loader sets to the page count. Once all pages are in,
 * it shows a toast saying everything is loaded.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.AbsListView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class FavoriteScrollListener implements AbsListView.OnScrollListener {
    final MyFavoriteActivity activity;

    FavoriteScrollListener(MyFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int i = activity.listView.getLastVisiblePosition();
            // Example: with 20 rows the last index is 19, so a settled scroll that shows row 19
            // triggers a load. If pageNumber is 2 and totalCount is 3, pageNumber becomes 3 before
            // loadFavorites runs.
            if (i == activity.adapter.getCount() - 1) {
                if (activity.pageNumber < activity.totalCount) {
                    activity.pageNumber++;
                    activity.loadFavorites();
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setSelection(i - activity.totalCount + 1);
                } else {
                    ToastUtil.show(activity.context,
                            activity.getString(R.string.load_all_articles), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
