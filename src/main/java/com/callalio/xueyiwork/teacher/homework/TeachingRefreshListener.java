/*
 * Responds to a pull-to-refresh on the lesson list. When offline, it posts code 5 so the handler
 * can toast and end the refresh. When online, it clears the list, the adapter and the lastId
 * cursor, then reloads from the first page.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.view.OnRefreshListener;

class TeachingRefreshListener implements OnRefreshListener {

    TeachingRefreshListener(TeachingListFragment owner) {
        this.owner = owner;
    }

    final TeachingListFragment owner;

    @Override
    public void onRefresh() {
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(owner.context);

        if (!isNetworkAvailable)
            owner.handler.sendEmptyMessage(5);
        else {
            owner.teachingList = null;
            // Clearing the adapter also stops the scroll listener from paging until a new adapter
            // is set.
            owner.adapter = null;

            owner.lastId = 0;

            owner.loadTeachingList();
        }
    }

}
