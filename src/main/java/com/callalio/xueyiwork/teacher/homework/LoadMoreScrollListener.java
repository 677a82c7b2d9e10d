/*
 * Scroll listener for HomeworkListFragment's list: once scrolling stops with the last row visible,
 * it loads the next page, or shows an already-at-bottom toast when pageNo has reached lastId.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.AbsListView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final HomeworkListFragment fragment;

    LoadMoreScrollListener(HomeworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when the list comes to rest at its end; for example, with 20 rows in the
        // adapter, position 19 must be the last visible one.
        if (scrollState == SCROLL_STATE_IDLE && fragment.listView.getLastVisiblePosition() == fragment.adapter.getCount() - 1) {
            if (fragment.pageNo < fragment.lastId) {
                fragment.pageNo++;
                fragment.loadHomework();
            } else {
                ToastUtil.show(fragment.getActivity(), fragment.getString(R.string.already_bottom), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
    }
}
