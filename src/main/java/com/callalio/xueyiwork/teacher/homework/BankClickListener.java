/*
 * Handles a tap on one of VideoSelectFragment's nine bank views. It clears the highlight on all of
 * them, highlights the tapped one and records its position 1-9 in owner.bankIndex, which
 * computeSelectedId later combines with the subject choice.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

class BankClickListener implements View.OnClickListener {

	final VideoSelectFragment owner;


	BankClickListener(VideoSelectFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		TextView textView = null;
		// owner.gradeViews holds the nine bank views. Resetting them all before highlighting v
		// leaves exactly one selected, because v is itself in that list and would be cleared if
		// the order were reversed.
		for (int i = 0; i < owner.gradeViews.size(); i++) {
			textView = owner.gradeViews.get(i);
			textView.setBackgroundResource(R.drawable.textview_bg_default);
		}
		v.setBackgroundResource(R.drawable.textview_bg_selected);
		switch (v.getId()) {
        case R.id.textVideoBank1:
            owner.bankIndex = 1;
            break;
        case R.id.textVideoBank2:
            owner.bankIndex = 2;
            break;
        case R.id.textVideoBank3:
            owner.bankIndex = 3;
            break;
        case R.id.textVideoBank4:
            owner.bankIndex = 4;
            break;
        case R.id.textVideoBank5:
            owner.bankIndex = 5;
            break;
        case R.id.textVideoBank6:
            owner.bankIndex = 6;
            break;
        case R.id.textVideoBank7:
            owner.bankIndex = 7;
            break;
        case R.id.textVideoBank8:
            owner.bankIndex = 8;
            break;
        case R.id.textVideoBank9:
            owner.bankIndex = 9;
            break;
        }
	}

}
