/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter. A page
 * position maps directly to a list index, and the page count is the list size. The list is stored
 * as passed, not copied, so later changes to it affect paging.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    final MainFragActivity activity;

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(MainFragActivity activity, FragmentManager fm,
                                    List fragments) {
        super(fm);
        this.activity =  activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
