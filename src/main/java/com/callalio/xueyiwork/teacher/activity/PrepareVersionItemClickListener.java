/*
 * Handles a tap on an edition in SoftPrepareLessonsVersion. It stores the tapped edition together
 * with the activity's subject and grade in preferences, then starts PrepareVersionSaveThread,
 * which reads those values back.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.bean.ClassNameInfo;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class PrepareVersionItemClickListener implements AdapterView.OnItemClickListener {
	final SoftPrepareLessonsVersion activity;

	PrepareVersionItemClickListener(SoftPrepareLessonsVersion activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// All three preferences are written before the thread starts, because the thread reads
		// them from preferences and not from this object.
		PrefsHelper.putString2("teach_edition", ((ClassNameInfo) this.activity.classList.get(arg2)).getClassName());
		PrefsHelper.putString2("subjectClassName", this.activity.subjectClassName);
		PrefsHelper.putString2("gradeName", this.activity.gradeName);
		(new PrepareVersionSaveThread(this)).start();
	}

}
