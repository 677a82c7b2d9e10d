/*
 * Confirm-button handler for the lesson-plan delete dialog. It holds the subject class, grade and
 * edition that identify one plan, asks the owning screen to delete that plan, and shows that
 * screen's loading indicator.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;
import android.view.View;

class PrepareLessonsDeleteConfirmClickListener implements DialogInterface.OnClickListener {
	final PrepareLessonsAdapter adapter;
	final String subjectClassName;
	final String gradeName;
	final String teachEdition;

	PrepareLessonsDeleteConfirmClickListener(PrepareLessonsAdapter adapter,
			String subjectClassName, String gradeName, String teachEdition) {
		this.adapter = adapter;
		this.subjectClassName = subjectClassName;
		this.gradeName = gradeName;
		this.teachEdition = teachEdition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The delete request is issued before the progress indicator is shown; the indicator is
		// the only feedback here while the delete runs.
		adapter.lessons.deletePrepareLessons(subjectClassName, gradeName, teachEdition);
		adapter.lessons.loadingProgress.setVisibility(View.VISIBLE);
	}

}
