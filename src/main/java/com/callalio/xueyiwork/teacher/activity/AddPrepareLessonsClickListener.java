/*
 * Handles a tap on a subject-class label. It takes a department ID from the label's first two
 * characters and opens SoftPrepareLessonsList with the label text, that ID, a fixed id of 1 and a
 * channel read from the view's tag.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

class AddPrepareLessonsClickListener implements View.OnClickListener {

	final AddPrepareLessons activity;
	private int DepartmentID;

	AddPrepareLessonsClickListener(AddPrepareLessons addPrepareLessons) {
		this.activity = addPrepareLessons;
		DepartmentID = 2;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) v;
		String mSubjectClassName = textView.getText().toString();
		// The first two characters pick the department: a match with the
		// addPrepareLessonsLowerText string gives 2, and anything else gives 3.
		String yearName = mSubjectClassName.substring(0, 2);
		if (yearName
				.equals(activity.getString(R.string.addPrepareLessonsLowerText))) {
			DepartmentID = 2;
		} else {
			DepartmentID = 3;
		}
		Intent intent = new Intent(activity,
				SoftPrepareLessonsList.class);
		intent.putExtra("subjectClassName", mSubjectClassName);
		intent.putExtra("DepartmentID", DepartmentID);
		intent.putExtra("id", 1);
		// The channel is the part of the tag before the first '|'; for example, a tag of "math|7"
		// gives "math".
		intent.putExtra("channel", v.getTag().toString().split("\\|")[0]);
		activity.startActivity(intent);
	}
}
