/*
 * Chooses the data screen's pages from the boolean preference xueyiteacher_sFlag, which defaults
 * to true. When it is true there are three pages: the homework data list, the teaching list and
 * the homework record list. When it is false there are two: the data list and the record list. The
 * page count, the fragments and the titles each read the flag on every call and follow the same
 * position mapping.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.homework.HomeworkDataListFragment;
import com.callalio.xueyiwork.teacher.homework.HomeworkListViewFragment;
import com.callalio.xueyiwork.teacher.homework.TeachingListFragment;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class ViewDataPagerAdapter extends FragmentStatePagerAdapter {
	final ViewDataActivity activity;

	public ViewDataPagerAdapter(ViewDataActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		
		Fragment fragment=null;
		 // Each new fragment is also stored in a field of the activity so the activity can reach
		 // it later. With the flag false, cacheStore is not assigned here.
		 if (PrefsHelper.getBoolean2("xueyiteacher_sFlag", true)) {
			switch (position)
			{ 
			case 0:
			    activity.dataStore = new HomeworkDataListFragment();
			    fragment=activity.dataStore;
			    break;
			case 1:
			    activity.cacheStore = new TeachingListFragment();
			    fragment=activity.cacheStore;
			    break;
		    case 2:
		    	activity.recordStore = new HomeworkListViewFragment();
		    	fragment=activity.recordStore;
		    	break;
			}
		}else
        {                     
				
				// In two-page mode, position 1 maps to the record list instead of the teaching
				// list.
				switch (position)
				{
				case 0:
				    activity.dataStore = new HomeworkDataListFragment();
				    fragment=activity.dataStore;
				    break;
			    case 1:
				    activity.recordStore = new HomeworkListViewFragment();
				    fragment=activity.recordStore;
				    break;
				}
				
		}

		// A position outside the mapping returns null.
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		 String title=null;
		 // The titles follow the same mapping as getItem. With the flag true, position 1 is titled
		 // cachestore; with it false, position 1 is titled recordstore.
		 if (PrefsHelper.getBoolean2("xueyiteacher_sFlag", true)) {
			  switch (position)
				{
				case 0:
					title=activity.getString(R.string.datastore);
					break;
				case 1:
					title=activity.getString(R.string.cachestore);
						break;
				case 2:
					title=activity.getString(R.string.recordstore);
					break;
				}
				
		}else
        {                     
			  switch (position)
				{
					case 0:
						title=activity.getString(R.string.datastore);
						break;
					case 1:
						title=activity.getString(R.string.recordstore);
						break;   
				}
				
		}
		
		return title;
	}

	@Override 
	public int getCount() {
		// The count must match the positions handled above. Three pages are used when the flag is
		// true and two when it is false.
		return PrefsHelper.getBoolean2("xueyiteacher_sFlag", true) ? 3 : 2;
	}
}
