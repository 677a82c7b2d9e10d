/*
 * Serves HomeworkContentActivity's prebuilt page views to its ViewPager, one per entry in
 * activity.questions at the same index. Pages are looked up by position and tagged with it when
 * added. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged after a deletion
 * rebuilds every page from the shortened lists.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * @类名 QuestionPagerAdapter
 * @描述 ViewPager数据适配器
 */
class QuestionPagerAdapter extends PagerAdapter {
    final HomeworkContentActivity activity;

    QuestionPagerAdapter(HomeworkContentActivity aty) {
        this.activity = aty;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the view itself, so an identity check matches a page to its view.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from activity.pendingTypeNames, which must have an entry for each position
        // shown.
        return activity.pendingTypeNames.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QuesRandomBean ques = activity.questions.get(position);
        LogUtil.e("ques.getParentId()", "***" + ques.getParentId());
        // The first page is handled here the same way as in QuestionPageChangeListener, so its
        // parent text shows or hides when the pager is first filled.
        if (position == 0) {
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

        activity.pageViews.get(position).setTag(position);
        ((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }
}
