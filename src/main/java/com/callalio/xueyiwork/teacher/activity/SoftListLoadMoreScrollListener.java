/*
 * Starts the next page load when scrolling comes to rest (state 0, idle) with the last row
 * visible, unless isRefreshing shows that no more pages remain.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.AbsListView;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class SoftListLoadMoreScrollListener
  implements AbsListView.OnScrollListener
{
  final SoftDownloadList activity;

  SoftListLoadMoreScrollListener(SoftDownloadList paramSoftDownloadList)
  {
   activity=paramSoftDownloadList;
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (scrollState == 0)
    {
      LogUtil.log("下载滚动位置-->" + view.getLastVisiblePosition() + "-------" + view.getCount());
      // getCount includes any footer, so this test passes once the last row, footer included, is
      // on screen.
      if (view.getLastVisiblePosition() == -1 + view.getCount())
      {
        LogUtil.log("下载滚动位置-->" + view.getLastVisiblePosition() + "-------" + view.getCount());
        if (!this.activity.isRefreshing)
          new SoftListLoadThread(this.activity, 0, Boolean.valueOf(false)).start();
      }
    }
  }
}
