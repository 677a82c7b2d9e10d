/*
 * Supplies QuestionClassifyActivity's pager with one CategoryDetailFragment for each entry of the
 * activity's categoryList. It reads the list live, so the page count follows the list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.CategoryBean;
import com.callalio.xueyiwork.teacher.homework.CategoryDetailFragment;

class ClassifyPagerAdapter extends FragmentStatePagerAdapter {

    final QuestionClassifyActivity activity;

    public ClassifyPagerAdapter(final QuestionClassifyActivity activity, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    public Fragment getItem(final int position) {
        // A new fragment wraps the category at that index each time the pager asks for a page.
        return (Fragment)new CategoryDetailFragment((CategoryBean)this.activity.categoryList.get(position));
    }

    public int getCount() {
        return this.activity.categoryList.size();
    }

    public void destroyItem(final View view, final int position, final Object object) {
        ((ViewPager)view).removeView((View)object);
    }

    public int getItemPosition(final Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged discards every page and
        // recreates it through getItem.
        return -2;
    }
}
