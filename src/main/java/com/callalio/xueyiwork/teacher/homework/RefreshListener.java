/*
 * Handles pull-to-refresh. Without network it posts code 6, so the handler shows a toast and ends
 * the refresh; otherwise it restarts from page 1.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final HomeworkListViewFragment owner;

    RefreshListener(HomeworkListViewFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(owner.context)) {
            owner.handler.sendEmptyMessage(6);
        } else {
            owner.currentPage = 1;
            // Clearing the list and the adapter makes HomeworkListHandler take the new first page
            // as the whole list and build a fresh adapter.
            owner.homeworkList = null;
            owner.adapter = null;
            owner.loadHomework();
        }
    }
}
