/*
 * Feeds a two-page tabbed pager in LocalVideoActivity. Page 0 shows the activity's local video
 * fragment, titled with txt_local. Page 1 shows its video tab fragment, titled with txt_studyTab.
 * The activity creates and holds both fragments; this adapter only hands them out by position.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callalio.xueyiwork.teacher.R;

/**
 * @类名 LocalVideoPagerAdapter
 * @描述 本地视频数据适配器
 */
class LocalVideoPagerAdapter extends FragmentStatePagerAdapter {
    final LocalVideoActivity activity;

    public LocalVideoPagerAdapter(LocalVideoActivity aty, FragmentManager fm) {
        super(fm);
        this.activity = aty;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = activity.localVideoFragment;
                break;
            case 1:
                fragment = activity.videoTabFragment;
                break;
            // Positions other than 0 and 1 get null, but getCount keeps the pager within those
            // two.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = activity.getString(R.string.txt_local);
                break;
            case 1:
                title = activity.getString(R.string.txt_studyTab);
                break;
            default:
                break;
        }
        return title;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
