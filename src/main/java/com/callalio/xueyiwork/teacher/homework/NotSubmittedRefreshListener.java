/*
 * Refresh listener that NotSubmittedFragment registers on its pull-to-refresh list. Its method a
 * stamps the last-updated label with the current date and time, clears the fragment's list and
 * adapter fields, and reloads.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.m;
import com.callalio.xueyiwork.teacher.constant.XyApplication;

class NotSubmittedRefreshListener implements m<ListView> {
    final NotSubmittedFragment fragment;

    NotSubmittedRefreshListener(NotSubmittedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(XyApplication.getAppContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Only the fields are reset; the list view keeps its old adapter on screen until a reply
        // replaces it.
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.noReadList = null;
        fragment.adapter = null;
        fragment.loadData();
    }
}
