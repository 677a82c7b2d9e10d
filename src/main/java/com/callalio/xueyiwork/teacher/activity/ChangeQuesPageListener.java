/*
 * Tracks the page the user lands on and keeps the parent-question panel above the pager in step
 * with it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.util.LogUtil;

class ChangeQuesPageListener implements ViewPager.OnPageChangeListener {
    final ChangeQuesActivity activity;
    ChangeQuesPageListener(ChangeQuesActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentIndex in line with swipes so the step buttons count from the page actually
        // shown.
        activity.currentIndex = position;
        QuesRandomBean quesData = activity.quesList.get(position);
        
        LogUtil.e("getItem", "parent****"+quesData.getParentId());
        if (quesData.getParentId() != 0) {
            activity.parentLayout.setVisibility(View.VISIBLE);
            // The web view's tag holds the parent id it last rendered, so the body reloads only
            // when the parent changes. The tag must already hold integer text, or parseInt throws.
            if (quesData.getParentId() != Integer.parseInt(activity.parentWebView.getTag().toString())) {
                activity.parentWebView.loadDataWithBaseURL(null, "<link rel=\"stylesheet\" href=\"file:///android_asset/mathquill.css\" type=\"text/css\" />" + quesData.getParentQuesBody(), "text/html", "utf-8", null);
                activity.parentWebView.setTag(quesData.getParentId());
            }
        } else {
            activity.parentLayout.setVisibility(View.GONE);
        }
        activity.parentLayout.postInvalidate();
    }


}
