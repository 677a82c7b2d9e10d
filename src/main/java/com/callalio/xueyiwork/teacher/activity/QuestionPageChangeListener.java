/*
 * Reacts to page swipes in HomeworkContentActivity. It stores the current index, shows a 1-based
 * page number, and shows or hides the shared parent text for sub-questions.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * @类名 QuestionPageChangeListener
 * @描述 滑动切换题目
 */
class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeworkContentActivity activity;

    QuestionPageChangeListener(HomeworkContentActivity aty) {
        this.activity = aty;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = activity.pager.getCurrentItem();
        activity.currentPageText.setText((activity.currentIndex + 1) + "");
        QuesRandomBean ques = activity.questions.get(position);
        LogUtil.e("ques.getParentId()", "***" + ques.getParentId());
        // Sub-questions (non-zero parent id) show the parent body in the web view, whose tag
        // records the parent id last loaded. The body is reloaded only when the parent changes, so
        // swiping within a group keeps the loaded content. The tag must already hold a number for
        // parseInt.
        if (ques.getParentId() != 0) {
            activity.contentLayout.setVisibility(View.VISIBLE);
            if (ques.getParentId() != Integer.parseInt(activity.webView.getTag().toString())) {
                activity.webView.loadDataWithBaseURL(null, ques.getParentQuesBody(), "text/html", "utf-8", null);
                activity.webView.setTag(ques.getParentId());
            }
        } else {
            activity.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
