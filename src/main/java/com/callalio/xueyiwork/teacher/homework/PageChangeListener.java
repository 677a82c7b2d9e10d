/*
 * Keeps HomeworkFragment's pager looping and auto-scrolling. Any scroll or scroll-state change
 * restarts auto-scroll. A selected page is stored as currentIndex and updates the indicator, while
 * the two edge positions jump back to a middle offset.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.support.v4.view.ViewPager;

/**
 * 滑动Page切换监听器
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeworkFragment owner;

    /**
     * @param homeworkFragment HomeworkFragment
     */
    PageChangeListener(HomeworkFragment homeworkFragment) {
        this.owner = homeworkFragment;
    }

    public void onPageScrollStateChanged(int state) {
        this.owner.startAutoScroll();
    }

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        this.owner.stopAutoScroll();
        this.owner.startAutoScroll();
    }

    public void onPageSelected(int position) {
        this.owner.currentIndex = position;
        // Position 0 and Integer.MAX_VALUE are the pager's ends. They are sent to pageCount * 400
        // instead, for example 1200 when pageCount is 3, so swiping can continue both ways.
        if (position != 0 && position != 2147483647) {
            this.owner.viewPager.setCurrentItem(position);
            this.owner.updateIndicator(this.owner.pageCount, position);
        } else {
            this.owner.viewPager.setCurrentItem(this.owner.pageCount * 4 * 100);
        }

    }
}
