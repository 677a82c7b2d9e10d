/*
 * Background thread that loads the question category list from the local database into the
 * activity's shared categories field. It then tells the activity's handler the outcome: message 0
 * when the list has entries, and message 1 when it is null or empty.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.database.DatabaseManager;

class LoadClassNamesThread extends Thread {
	private final AddTeachMaterialClassName activity;
	LoadClassNamesThread(AddTeachMaterialClassName activity){
		this.activity=activity;
		
	}
	@Override
	public void run() {
		super.run();
		activity.categories = DatabaseManager.getInstance(activity.context)
				.getQuesCategoryList();
		// Message 1 covers both a null result and an empty list.
		if (activity.categories != null && activity.categories.size() > 0) {
			activity.handler.sendEmptyMessage(0);
		} else
			activity.handler.sendEmptyMessage(1);
	}
}
