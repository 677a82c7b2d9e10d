/*
 * Supplies the three fixed tabs of PrepareLessonsFragment. Positions 0, 1 and 2 return the host's
 * prebuilt SoftListFragment, DownloadListFragment and DownloadedFilesFragment along with their
 * titles. The same instances are returned each time rather than new ones, so those fields must be
 * set before the pager asks for them. Any other position yields null.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callalio.xueyiwork.teacher.R;

/**
 * 备课界面Tab适配器
 * 
 */
class PrepareLessonsPagerAdapter extends FragmentStatePagerAdapter {
	final PrepareLessonsFragment fragment;

	public PrepareLessonsPagerAdapter(PrepareLessonsFragment PrepareFragment,
			FragmentManager fm) {
		super(fm);
		this.fragment = PrepareFragment;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = this.fragment.prepareFragment;
			break;
		case 1:
			fragment = this.fragment.downloadFragment;
			break;
		case 2:
			fragment = this.fragment.historyFragment;
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;
		switch (position) {
		case 0:
			title = this.fragment.getString(R.string.prepare_lessons_title);
			break;
		case 1:
			title = this.fragment.getString(R.string.prepare_downloading_files);
			break;
		case 2:
			title = this.fragment.getString(R.string.prepare_downloaded_files);
			break;
		}
		return title;
	}

	@Override
	public int getCount() {
		return 3;
	}
}
