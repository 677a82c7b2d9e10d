/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view for a position to
 * the container and returns that same view as the page key, isViewFromObject matches keys by
 * identity, and destroyItem removes the view again.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{
  final SetQuesNumActivity activity;
  private List<View> views;

  public ViewPagerAdapter(SetQuesNumActivity paramSetQuesNumActivity, List<View> paramList)
  {
    activity= paramSetQuesNumActivity;
    this.views = paramList;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)this.views.get(position));
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    container.addView((View)this.views.get(position), 0);
    return this.views.get(position);
  }

  public int getCount()
  {
    return this.views.size();
  }

  public boolean isViewFromObject(View arg1, Object arg2)
  {
    return arg1 == arg2;
  }
}
