/*
 * Toggles one category row of the question-count tree. A click flips the category's checked flag,
 * sets every question point in its list to the same state, repaints the row's check button and
 * refreshes the nested child list. It then asks the tree adapter to recompute the level-wide
 * check-all button, so the category rows and the level button stay in agreement.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.ArrayList;
import java.util.Iterator;

class CategoryCheckListener
  implements View.OnClickListener
{
  final QuesNumTreeAdapter adapter;
  final CategoryViewHolder holder;
  final QuesPointsAdapter childAdapter;
  final int position;

  CategoryCheckListener(QuesNumTreeAdapter paramQuesNumTreeAdapter, int paramInt, CategoryViewHolder paramCategoryViewHolder, QuesPointsAdapter paramQuesPointsAdapter)
  {
    this.adapter = paramQuesNumTreeAdapter;
    this.position = paramInt;
    this.holder = paramCategoryViewHolder;
    this.childAdapter = paramQuesPointsAdapter;
  }

  public void onClick(View paramView)
  {
    // The current flag decides the direction of the flip; a category with an empty point list
    // still flips its own flag.
    if (((TreeElement)((Pair)this.adapter.categories.get(this.position)).first).isQuesNumChecked())
    {
      ((TreeElement)((Pair)this.adapter.categories.get(this.position)).first).setQuesNumChecked(false);
      this.holder.checkButton.setBackgroundResource(2130837874);
      Iterator localIterator2 = ((ArrayList)((Pair)this.adapter.categories.get(this.position)).second).iterator();
      while (localIterator2.hasNext())
        ((QuesPointsBean)localIterator2.next()).setChecked(false);
      this.childAdapter.notifyDataSetChanged();
    }
    else
    {
      ((TreeElement)((Pair)this.adapter.categories.get(this.position)).first).setQuesNumChecked(true);
      this.holder.checkButton.setBackgroundResource(2130837873);
      Iterator localIterator1 = ((ArrayList)((Pair)this.adapter.categories.get(this.position)).second).iterator();
      while (localIterator1.hasNext())
        ((QuesPointsBean)localIterator1.next()).setChecked(true);
      this.childAdapter.notifyDataSetChanged();
    }
    // This must run after the children change, because updateCheckButton scans every category's
    // flag; checkedPosition picks which of the three level buttons is repainted.
    this.adapter.updateCheckButton(this.adapter.checkedPosition);
  }
}
