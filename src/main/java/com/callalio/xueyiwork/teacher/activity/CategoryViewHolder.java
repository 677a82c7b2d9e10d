/*
 * Caches the child views of one category row, so QuesNumTreeAdapter.getView looks them up once per
 * inflated view and gets them back from the view's tag when the row is recycled.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CategoryViewHolder
{
  RelativeLayout container;
  Button checkButton;
  TextView emptyView;
  TextView titleView;
  ListView list;
  final SetQuesNumActivity activity;

  CategoryViewHolder(SetQuesNumActivity paramSetQuesNumActivity)
  {
    activity=paramSetQuesNumActivity;
  }
}
