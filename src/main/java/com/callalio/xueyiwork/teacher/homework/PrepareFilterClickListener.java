/*
 * Opens the filter screen with the host fragment's current class, channel and department values.
 * It starts the screen from the fragment with request code 100, so the result returns to that
 * fragment's onActivityResult.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.SoftDownloadListFilter;

class PrepareFilterClickListener implements View.OnClickListener {
	final PrepareLessonsFragment fragment;

	PrepareFilterClickListener(PrepareLessonsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, SoftDownloadListFilter.class);
		intent.putExtra("classID", fragment.classId);		

		intent.putExtra("channelID", fragment.channelId);
		intent.putExtra("DepartmentID", fragment.departmentId);
		
		fragment.startActivityForResult(intent, 100);
	}
}
