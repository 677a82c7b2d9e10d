/*
 * Handles a tap on the special grid of the filter screen. It stores the position in the activity
 * and under its preference key, shows the pair's label text, and folds the grid with its toggle
 * tagged "fold".
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class SpecialItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SoftDownloadListFilter activity;

  SpecialItemClickListener(SoftDownloadListFilter paramSoftDownloadListFilter)
  {
    activity=paramSoftDownloadListFilter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.specialIndex = position;
    PrefsHelper.putInt2("xueyiteacher_specialid", position);
    this.activity.specialText.setText((CharSequence)((Pair)this.activity.specialList.get(position)).second);
    this.activity.specialGrid.setVisibility(View.GONE);
    this.activity.specialToggle.setTag("fold");
    this.activity.specialArrow.setBackgroundResource(2130837752);
  }
}
