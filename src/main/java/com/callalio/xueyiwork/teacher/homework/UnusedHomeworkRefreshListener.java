/*
 * Pull-to-refresh for UnusedHomeworkListFragment. Without a network it sends message 4 to the
 * fragment's handler. Otherwise it goes back to page one, drops the list and adapter, and loads
 * again.
 */
package com.callalio.xueyiwork.teacher.homework;

import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.view.OnRefreshListener;

class UnusedHomeworkRefreshListener implements OnRefreshListener {


    final UnusedHomeworkListFragment owner;

    UnusedHomeworkRefreshListener(UnusedHomeworkListFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtil.isNetworkAvailable(owner.context)) {
            owner.handler.sendEmptyMessage(4);
        } else {
            owner.currentPage = 1;
            owner.homeworkList = null;
            owner.adapter = null;
            owner.loadHomework();
        }
    }

}
