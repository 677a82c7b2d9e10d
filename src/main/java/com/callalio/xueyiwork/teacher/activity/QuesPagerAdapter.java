/*
 * Supplies one QuestionDetailFragment per loaded question to the pager, reading activity.quesList
 * live for both the items and the count. For page 0 it also sets up the parent-question panel the
 * same way ChangeQuesPageListener does, since the first page is shown without a page-selection
 * event.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.callalio.xueyiwork.teacher.bean.QuesRandomBean;
import com.callalio.xueyiwork.teacher.homework.QuestionDetailFragment;
import com.callalio.xueyiwork.teacher.util.LogUtil;

class QuesPagerAdapter extends FragmentStatePagerAdapter {
    final ChangeQuesActivity activity;
    public QuesPagerAdapter(ChangeQuesActivity activity, FragmentManager fm) {
        super(fm);
        this.activity=activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Uses the same tag check as the page listener, so the parent web view's tag must hold
        // integer text before the first page is built.
        if(position == 0){
            QuesRandomBean quesData = activity.quesList.get(position);
            LogUtil.e("getItem", "parent****"+quesData.getParentId());
            if (quesData.getParentId() != 0) {
                activity.parentLayout.setVisibility(View.VISIBLE);
                if (quesData.getParentId() != Integer.parseInt(activity.parentWebView.getTag().toString())){
                    activity.parentWebView.loadDataWithBaseURL(null, "<link rel=\"stylesheet\" href=\"file:///android_asset/mathquill.css\" type=\"text/css\" />" + quesData.getParentQuesBody(), "text/html", "utf-8", null);
                    activity.parentWebView.setTag(quesData.getParentId());
                }
            } else {
                activity.parentLayout.setVisibility(View.GONE);
            }
        }
        return new QuestionDetailFragment(activity.quesList.get(position), position,activity.viewPager,activity.quesList.size());
    }

    @Override
    public int getCount() {
        // quesList must be non-null whenever the pager asks for the count.
        return activity.quesList.size();
    }
    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = (View) object;
        ((ViewPager) container).removeView(view);
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every fragment on each data-set change
        // instead of keeping existing ones.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
