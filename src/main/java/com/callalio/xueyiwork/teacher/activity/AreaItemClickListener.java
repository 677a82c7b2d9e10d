/*
 * Handles a tap on the area grid of the filter screen. It records the position in the activity and
 * in preferences, shows the chosen pair's second element as the label, and folds the grid shut.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class AreaItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SoftDownloadListFilter activity;

  AreaItemClickListener(SoftDownloadListFilter paramSoftDownloadListFilter)
  {
    activity=paramSoftDownloadListFilter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.areaIndex = position;
    // The grid position is what gets saved, so a stored value maps back to an entry only while
    // areaList keeps the same order.
    PrefsHelper.putInt2("xueyiteacher_areaid", position);
    this.activity.areaText.setText((CharSequence)((Pair)this.activity.areaList.get(position)).second);
    this.activity.areaGrid.setVisibility(View.GONE);
    this.activity.areaToggle.setTag("fold");
    this.activity.areaArrow.setBackgroundResource(2130837752);
  }
}
