/*
 * Keeps the tab bar in step with swiping: each time the ViewPager selects a page,
 * MainFragActivity.selectTab is called with that page index. Scroll progress and scroll-state
 * events are ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainFragActivity activity;
    PageChangeListener(MainFragActivity activity){
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        activity.selectTab(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageScrollStateChanged(int state) {

    }
}
