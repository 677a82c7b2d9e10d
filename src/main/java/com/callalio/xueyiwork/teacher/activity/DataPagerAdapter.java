/*
 * Supplies a two-page pager for DataDetailsActivity. Page 0 shows the activity's question fragment
 * and page 1 its score fragment, with matching titles from string resources. Fragments are not
 * created here; they are read from fields of the activity, so those fields must be set before the
 * pager asks for a page.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callalio.xueyiwork.teacher.R;

class DataPagerAdapter extends FragmentStatePagerAdapter {
    final DataDetailsActivity activity;

    public DataPagerAdapter(DataDetailsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 or 1 return null. getCount limits the pager to those two
        // positions.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = activity.questionFragment;
                break;
            case 1:
                fragment = activity.scoreFragment;
                break;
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
                title = activity.getResources().getString(R.string.title_question_data);
                break;
            case 1:
                title = activity.getResources().getString(R.string.title_score_data);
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
