/*
 * When tapped, starts a first-attempt load. It asks for a reset only if the list view's count is
 * zero, which makes the handler rebuild the adapter.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

class RefreshClickListener
  implements View.OnClickListener
{

  final SoftDownloadList activity;

  RefreshClickListener(SoftDownloadList paramSoftDownloadList)
  {
    activity=paramSoftDownloadList;
  }

  public void onClick(View v)
  {
    if (activity.listView.getCount() > 0)
      new SoftListLoadThread(activity, 0, Boolean.valueOf(false)).start();
    else
      new SoftListLoadThread(activity, 0, Boolean.valueOf(true)).start();
  }
}
