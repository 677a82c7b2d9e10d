/*
 * Drives the outer list of the question-count screen, where each row is a category with its own
 * nested list of question points. getView derives each category's checked flag from its points,
 * paints the row's check button and wires a CategoryCheckListener. That listener flips the
 * category and its points and then calls updateCheckButton, which folds all the category flags
 * into the easy, medium or hard button on SetQuesNumActivity that checkedPosition selects.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesPointsBean;
import com.callalio.xueyiwork.teacher.bean.TreeElement;

import java.util.ArrayList;
import java.util.Iterator;

class QuesNumTreeAdapter extends BaseAdapter
{
  /**
   * Each pair joins a category element with its question points. The list is the caller's own
   * reference, so flag changes made here are visible to whoever passed it in.
   */
  ArrayList<Pair<TreeElement, ArrayList<QuesPointsBean>>> categories;
  /**
   * Level index: 0, 1 or 2 selects the easy, medium or hard button, and the same value is handed
   * to every child adapter. The constructor overwrites the -1.
   */
  int checkedPosition = -1;
  final SetQuesNumActivity activity;

  public QuesNumTreeAdapter(SetQuesNumActivity paramSetQuesNumActivity, ArrayList paramArrayList, int paramInt)
  {
    this.activity = paramSetQuesNumActivity;
    this.categories = paramArrayList;
    this.checkedPosition = paramInt;
  }

  public int getCount()
  {
    return this.categories.size();
  }

  /**
   * getItem returns null and getItemId returns 0, so row data has to be read from categories by
   * position.
   */
  public Object getItem(int paramInt)
  {
    return null;
  }

  public long getItemId(int paramInt)
  {
    return 0L;
  }

  // Sets the "check all" button of the given difficulty level to match whether every category is checked
  public void updateCheckButton(int paramInt)
  {
    // Starts as true, so an empty categories list counts as all checked and turns the level button
    // on.
    boolean bool = true;
    Iterator localIterator = this.categories.iterator();
    while (localIterator.hasNext())
    {
      Pair localPair = (Pair)localIterator.next();
      if (!((TreeElement)localPair.first).isQuesNumChecked())
        bool = false;
    }
    // Any level other than 0, 1 or 2 leaves all three buttons untouched.
    switch (paramInt)
    {
    default:
      return;
    case 0:
      if (bool)
      {
        this.activity.easyButton.setTag("check");
        this.activity.easyButton.setBackgroundResource(2130837873);
        return;
      }
      this.activity.easyButton.setTag("uncheck");
      this.activity.easyButton.setBackgroundResource(2130837874);
      return;
    case 1:
      if (bool)
      {
        this.activity.mediumButton.setTag("check");
        this.activity.mediumButton.setBackgroundResource(2130837873);
        return;
      }
      this.activity.mediumButton.setTag("uncheck");
      this.activity.mediumButton.setBackgroundResource(2130837874);
      return;
    case 2:
      if (bool)
      {
        this.activity.hardButton.setTag("check");
        this.activity.hardButton.setBackgroundResource(2130837873);
        return;
      }
      this.activity.hardButton.setTag("uncheck");
      this.activity.hardButton.setBackgroundResource(2130837874);
      return;
    }
  }

  public View getView(int position, View paramView, ViewGroup paramViewGroup)
  {
    CategoryViewHolder localCategoryViewHolder;
    // A row is inflated only when no recycled view is offered; the holder is stored in the view's
    // tag so that later binds skip the findViewById lookups.
    if (paramView == null)
    {
      paramView = View.inflate(this.activity.context, R.layout.question_category_item2, null);
      localCategoryViewHolder = new CategoryViewHolder(this.activity);
      localCategoryViewHolder.container = ((RelativeLayout)paramView.findViewById(R.id.item_container));
      localCategoryViewHolder.titleView = ((TextView)paramView.findViewById(R.id.question_custom_title));
      localCategoryViewHolder.checkButton = ((Button)paramView.findViewById(R.id.question_custom_all_check));
      localCategoryViewHolder.list = ((ListView)paramView.findViewById(R.id.question_custom_child_list));
      localCategoryViewHolder.emptyView = ((TextView)paramView.findViewById(R.id.empty_view));
      paramView.setTag(localCategoryViewHolder);
    }
    else
    {
      localCategoryViewHolder = (CategoryViewHolder)paramView.getTag();
    }
    // A null or empty point list shows the empty text in place of the check button.
    if ((this.categories.get(position).second == null) || (((ArrayList)this.categories.get(position).second).size() == 0))
    {
      localCategoryViewHolder.emptyView.setVisibility(View.VISIBLE);
      localCategoryViewHolder.checkButton.setVisibility(View.GONE);
    }
    else
    {
      localCategoryViewHolder.emptyView.setVisibility(View.GONE);
      localCategoryViewHolder.checkButton.setVisibility(View.VISIBLE);
    }
    // Removes the HTML non-breaking-space entity from the category name before it is shown.
    String categoryName = ((TreeElement)this.categories.get(position).first).getCategoryName().replace("&nbsp;", "");
    localCategoryViewHolder.titleView.setText(categoryName);
    // A new child adapter is built on every bind over the same point list, so any checked state
    // that carries over between binds is the state held in the beans.
    QuesPointsAdapter childAdapter = new QuesPointsAdapter(this.activity, (ArrayList)this.categories.get(position).second, this.checkedPosition);
    Iterator localIterator = ((ArrayList)this.categories.get(position).second).iterator();
    // The category flag is recomputed from its points on every bind and stays true only if no
    // point is unchecked; an empty list therefore comes out checked.
    boolean ifAllChecked = true;
    while (localIterator.hasNext())
    {
      QuesPointsBean bean = (QuesPointsBean)localIterator.next();
      if (!bean.isChecked())
      {
        ifAllChecked = false;
        break;
      }
    }
    if (ifAllChecked)
      ((TreeElement)this.categories.get(position).first).setQuesNumChecked(true);
    else
      ((TreeElement)this.categories.get(position).first).setQuesNumChecked(false);
    if (((TreeElement)this.categories.get(position).first).isQuesNumChecked())
      localCategoryViewHolder.checkButton.setBackgroundResource(2130837873);
    else
      localCategoryViewHolder.checkButton.setBackgroundResource(2130837874);
    // A click anywhere on the row is forwarded to the check button, so both routes run the same
    // CategoryCheckListener.
    localCategoryViewHolder.container.setOnClickListener(new ForwardClickListener(this.activity, localCategoryViewHolder.checkButton));
    localCategoryViewHolder.list.setAdapter(childAdapter);
    // A fresh listener is bound on every bind with the current position and holder, so a recycled
    // view never toggles the category it showed earlier.
    localCategoryViewHolder.checkButton.setOnClickListener(new CategoryCheckListener(this, position, localCategoryViewHolder, childAdapter));
    // This must come after setAdapter, because the height is measured from the adapter just
    // attached.
    setListViewHeight(localCategoryViewHolder.list);
    return paramView;
  }

  // Sizes the nested list to the full height of its items so it does not scroll inside the outer list
  public void setListViewHeight(ListView paramListView)
  {
    ListAdapter localListAdapter = paramListView.getAdapter();
    if (localListAdapter != null)
    {
      int j = 0;
      for (int i = 0; i < localListAdapter.getCount(); i++)
      {
        View localView = localListAdapter.getView(i, null, paramListView);
        // Each child is built without a recycled view and measured with an unspecified size of 0,
        // so it reports its natural height.
        localView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        j += localView.getMeasuredHeight();
      }
      ViewGroup.LayoutParams localLayoutParams1 = paramListView.getLayoutParams();
      // Adds one divider between each pair of rows. For example, 4 rows of 50 px with a 2 px
      // divider give 200 + 2 * 3 = 206. Math.max keeps an empty list at zero dividers.
      localLayoutParams1.height = (j + paramListView.getDividerHeight() * Math.max(0, -1 + localListAdapter.getCount()));
      paramListView.setLayoutParams(localLayoutParams1);
    }
  }
}
