/*
 * Keeps the activity's shared pager and its currentPosition in step with the selected page, and
 * ignores scroll callbacks. RestartReceiver later puts currentPosition into the broadcast it sends
 * on.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {
    final PaperExaminationAty activity;
    PageChangeListener(PaperExaminationAty activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.paperDetailPager.setCurrentItem(position);
        activity.currentPosition = position;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
