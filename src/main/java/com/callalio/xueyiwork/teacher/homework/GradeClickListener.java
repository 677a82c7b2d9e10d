/*
 * Handles a tap on one of VideoSelectFragment's six subject views. It clears all their highlights,
 * highlights the tapped one, and sets owner.gradeId to 1-6 along with owner.gradeLabel, which
 * computeSelectedId reads to pick bank ids 1-9 or 10-18.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

class GradeClickListener implements View.OnClickListener {

	final VideoSelectFragment owner;


	GradeClickListener(VideoSelectFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		TextView textView = null;
		// owner.bankViews holds the six subject views. All are reset before v is highlighted, so
		// only the tapped one stays selected.
		for (int i = 0; i < owner.bankViews.size(); i++) {
			textView = owner.bankViews.get(i);
			textView.setBackgroundResource(R.drawable.textview_bg_default);
		}
		v.setBackgroundResource(R.drawable.textview_bg_selected);
		switch (v.getId()) {
        // The first three ids get the junior-high label and the last three the senior-high label,
        // matching highlightGrade's gradeId <= 3 test after a restore.
        case R.id.textVideoMathematical:
            owner.gradeId = 1;
            owner.gradeLabel = owner.getString(R.string.video_junior_high);
            break;
        case R.id.textVideoPhysics:
            owner.gradeId = 2;
            owner.gradeLabel = owner.getString(R.string.video_junior_high);
            break;
        case R.id.textVideoChemistry:
            owner.gradeId = 3;
            owner.gradeLabel = owner.getString(R.string.video_junior_high);
            break;
        case R.id.textVideoBiological:
            owner.gradeId = 4;
            owner.gradeLabel = owner.getString(R.string.video_senior_high);
            break;
        case R.id.textVideoChinese:
            owner.gradeId = 5;
            owner.gradeLabel = owner.getString(R.string.video_senior_high);
            break;
        case R.id.textVideoEnglish:
            owner.gradeId = 6;
            owner.gradeLabel = owner.getString(R.string.video_senior_high);
            break;
        }
	}

}
