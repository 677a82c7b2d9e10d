/*
 * Handles a tap on the year grid of the filter screen. It stores the position in the activity and
 * under the year preference key, shows the pair's label text, and folds the grid with its toggle
 * tagged "fold".
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class YearItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SoftDownloadListFilter activity;

  YearItemClickListener(SoftDownloadListFilter paramSoftDownloadListFilter)
  {
    activity=paramSoftDownloadListFilter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.yearIndex = position;
    PrefsHelper.putInt2("xueyiteacher_yearid", position);
    this.activity.yearText.setText((CharSequence)((Pair)this.activity.yearList.get(position)).second);
    this.activity.yearGrid.setVisibility(View.GONE);
    this.activity.yearToggle.setTag("fold");
    this.activity.yearArrow.setBackgroundResource(2130837752);
  }
}
