/*
 * Applies load-progress messages to the download list on the handler's thread, choosing the case
 * from the int "type" in the message bundle. Types 0, 3, 5, 7 and 8 set the footer to the
 * no-results, loading, parse-error, load-failed or network-error state. Type 1 also rebuilds the
 * shared adapter. Type 6 appends one page of results and lets the next load start.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.adapter.SoftListAdapter;
import com.callalio.xueyiwork.teacher.bean.SoftInfo;

class SoftListHandler extends Handler
{
  final SoftDownloadList activity;

  SoftListHandler(SoftDownloadList paramSoftDownloadList)
  {
    activity=paramSoftDownloadList;
  }

  public void handleMessage(Message msg)
  {
    // Passed as the footer's isSelectable argument, so the footer row cannot be selected.
    boolean flag = false;
    int i;
    // The footer is made visible before the switch, so even an unknown type leaves it showing;
    // type 6 hides it again.
    this.activity.footerView.setVisibility(View.VISIBLE);
    int j = msg.getData().getInt("type");
    switch (j)
    {
    default:
      return;
    case 0:
      // Each footer state adds the footer only when the list has none, so repeated messages never
      // stack a second one.
      if (this.activity.listView.getFooterViewsCount() == 0)
        this.activity.listView.addFooterView(this.activity.footerView, null, flag);
      this.activity.footerProgress.setVisibility(View.GONE);
      this.activity.footerImage.setVisibility(View.VISIBLE);
      this.activity.footerButton.setVisibility(View.INVISIBLE);
      this.activity.footerText.setText("没有找到相关资料！");
      return;
    case 1:
      if (this.activity.listView.getFooterViewsCount() == 0)
        this.activity.listView.addFooterView(this.activity.footerView, null, flag);
      this.activity.footerProgress.setVisibility(View.VISIBLE);
      this.activity.footerImage.setVisibility(View.GONE);
      this.activity.footerButton.setVisibility(View.GONE);
      this.activity.footerText.setText("正在加载");
      // Replaces the static softAdapter with a new one over the same softList; type 6 later calls
      // notifyDataSetChanged on this adapter.
      SoftDownloadList.softAdapter = new SoftListAdapter(this.activity, this.activity.softList, this.activity.userId, this.activity.passwordSn);
      this.activity.listView.setAdapter(SoftDownloadList.softAdapter);
      return;
    // Shows the same loading footer as type 1 but keeps the current adapter, for loads that don't
    // reset the list.
    case 3:
      this.activity.footerView.setVisibility(View.VISIBLE);
      this.activity.footerProgress.setVisibility(View.VISIBLE);
      this.activity.footerImage.setVisibility(View.GONE);
      this.activity.footerButton.setVisibility(View.GONE);
      this.activity.footerText.setText("正在加载");
      if (this.activity.listView.getFooterViewsCount() == 0)
        this.activity.listView.addFooterView(this.activity.footerView,  null, flag);
      return;
    case 6:
      this.activity.footerView.setVisibility(View.GONE);
      // The id array sets the count, and the other five arrays are read with the same index, so
      // each must be at least as long as id.
      if (msg.getData().getStringArray("id") != null)
        i = msg.getData().getStringArray("id").length;
      else
        i = 0;
      for (int k = 0; k < i; k++)
      {
        SoftInfo localSoftInfo = new SoftInfo();
        localSoftInfo.setId(msg.getData().getStringArray("id")[k]);
        localSoftInfo.setTitle(msg.getData().getStringArray("title")[k]);
        localSoftInfo.setClassName(msg.getData().getStringArray("classname")[k]);
        localSoftInfo.setForm(msg.getData().getStringArray("form")[k]);
        localSoftInfo.setType(msg.getData().getStringArray("stype")[k]);
        localSoftInfo.setBrief(msg.getData().getStringArray("brief")[k]);
        this.activity.softList.add(localSoftInfo);
      }
      // Fewer than a full page means there is nothing more to load
      if (i < 10)
      {
        // Removing the footer and setting isRefreshing stops the scroll listener from starting
        // another load at the end of the list.
        this.activity.listView.removeFooterView(this.activity.footerView);
        this.activity.isRefreshing = true;
      }
      SoftDownloadList.softAdapter.notifyDataSetChanged();
      // Clearing endReached after the append lets SoftListLoadThread run again.
      this.activity.endReached = false;
      return;
    // Types 7, 8 and 5 differ only in their text, and each shows the footer button that the
    // loading states hide.
    case 7:
      if (this.activity.listView.getFooterViewsCount() == 0)
        this.activity.listView.addFooterView(this.activity.footerView,  null, flag);
      this.activity.footerImage.setVisibility(View.VISIBLE);
      this.activity.footerProgress.setVisibility(View.GONE);
      this.activity.footerButton.setVisibility(View.VISIBLE);
      this.activity.footerText.setText("加载失败！");
      return;
    case 8:
      if (this.activity.listView.getFooterViewsCount() == 0)
        this.activity.listView.addFooterView(this.activity.footerView, null,  flag);
      this.activity.footerImage.setVisibility(View.VISIBLE);
      this.activity.footerProgress.setVisibility(View.GONE);
      this.activity.footerButton.setVisibility(View.VISIBLE);
      this.activity.footerText.setText("网络错误，请检查网络！");
      return;
    case 5:
      if (this.activity.listView.getFooterViewsCount() == 0)
        this.activity.listView.addFooterView(this.activity.footerView, null,  flag);
      this.activity.footerImage.setVisibility(View.VISIBLE);
      this.activity.footerProgress.setVisibility(View.GONE);
      this.activity.footerButton.setVisibility(View.VISIBLE);
      this.activity.footerText.setText("数据解析出错！");
      return;
    }
  }
}
