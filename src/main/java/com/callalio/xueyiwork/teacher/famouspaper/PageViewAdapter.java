/*
 * ViewPager adapter over a list of prebuilt views; each page's key object is the view itself,
 * added to the container on instantiate and removed on destroy.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of ready-made views: page i shows the i-th view of the list last handed to setViews.
 */
public class PageViewAdapter extends PagerAdapter {
    private List<View> views;

    public void setViews(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be attached before setViews is
        // called.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent yet, or addView throws IllegalStateException.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
