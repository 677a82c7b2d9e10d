/*
 * Handles a tap on the grade grid of the filter screen. It stores the position in the activity and
 * under the grade preference key, shows the pair's label text, and folds the grid with its toggle
 * tagged "fold".
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class GradeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SoftDownloadListFilter activity;

  GradeItemClickListener(SoftDownloadListFilter paramSoftDownloadListFilter)
  {
    activity=paramSoftDownloadListFilter;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.gradeIndex = position;
    PrefsHelper.putInt2("xueyiteacher_gradeid", position);
    this.activity.gradeText.setText((CharSequence)((Pair)this.activity.gradeList.get(position)).second);
    this.activity.gradeGrid.setVisibility(View.GONE);
    this.activity.gradeToggle.setTag("fold");
    this.activity.gradeArrow.setBackgroundResource(2130837752);
  }
}
