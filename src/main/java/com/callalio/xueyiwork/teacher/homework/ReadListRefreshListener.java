/*
 * Handles a pull-to-refresh on the read list. It stamps the current date and time as the
 * last-updated label, hides the empty layout, drops the fragment's list and adapter, and calls
 * loadData again.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.m;
import com.callalio.xueyiwork.teacher.constant.XyApplication;

class ReadListRefreshListener implements m<ListView>{
  final ReadListFragment outer;

  ReadListRefreshListener(ReadListFragment outer){
    this.outer=outer;
  }

  @Override
  public void a(PullToRefreshBase<ListView> refreshView) {
    // Abbreviated date and time, formatted with the application context.
    String label = DateUtils.formatDateTime(XyApplication.getAppContext(), System.currentTimeMillis(), 
    
        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    outer.emptyLayout.setVisibility(View.GONE);
    outer.readList = null;
    outer.adapter = null;
    outer.loadData();
  }
}
