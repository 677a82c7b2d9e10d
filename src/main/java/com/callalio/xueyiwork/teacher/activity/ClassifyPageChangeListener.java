/*
 * Keeps QuestionClassifyActivity's title in step with the pager by showing the name of the
 * category on the newly selected page.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.ViewPager;

import com.callalio.xueyiwork.teacher.bean.CategoryBean;

class ClassifyPageChangeListener implements ViewPager.OnPageChangeListener {

    final QuestionClassifyActivity activity;

    ClassifyPageChangeListener(final QuestionClassifyActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(final int state) {
    }

    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    /**
     * currentIndex indexes categoryList directly, because ClassifyPagerAdapter builds one page per
     * category in the same order.
     */
    public void onPageSelected(final int currentIndex) {
        final CategoryBean categoryBean = (CategoryBean) this.activity.categoryList.get(currentIndex);
        final String categoryName = categoryBean.getCategoryName();
        this.activity.titleText.setText(categoryName);
    }
}
