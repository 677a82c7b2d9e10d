/*
 * Opens the detail screen for a tapped download item. Without a network connection it only shows a
 * toast. Otherwise it starts ViewSoft with the item's id and form, the list's channel id and fixed
 * extras.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SoftInfo;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class SoftItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SoftDownloadList activity;

  SoftItemClickListener(SoftDownloadList paramSoftDownloadList)
  {
    activity=paramSoftDownloadList;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (!NetworkUtil.isNetworkAvailable(this.activity))
    {
      ToastUtil.show(this.activity, this.activity.getString(R.string.no_network),  0);
      return;
    }
    String str = ((SoftInfo)this.activity.softList.get(position)).getId();
    Intent localIntent = new Intent(this.activity, ViewSoft.class);
    localIntent.putExtra("id", str);
    localIntent.putExtra("fromSoft", true);
    localIntent.putExtra("channelids", this.activity.channelId);
    // index and fromSoft have the same values for every launch from this list; only id, channelids
    // and form vary with the item.
    localIntent.putExtra("index", 2);
    localIntent.putExtra("form", ((SoftInfo)this.activity.softList.get(position)).getForm());
    this.activity.startActivity(localIntent);
  }
}
