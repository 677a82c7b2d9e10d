/*
 * Makes the nine package-type labels act as a single-choice group. Each click sets every label in
 * typeTexts back to the textview_bg4 background, then gives the tapped label textview_bg3 and
 * stores its number, 1 to 9, in activity.packageIndex.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;

class ChoosePackageTypeClickListener implements View.OnClickListener {
	final ChoosePackageTypeActivity activity;

	ChoosePackageTypeClickListener(ChoosePackageTypeActivity choosePackageTypeActivity) {
		this.activity = choosePackageTypeActivity;
	}

	@Override
	public void onClick(View v) {
		// All labels are reset first so that only the tapped one ends up highlighted.
		for (int i = 0; i < activity.typeTexts.size(); i++) {
			TextView textView = (TextView) activity.typeTexts.get(i);
			textView.setBackgroundResource(R.drawable.textview_bg4);
		}
		// A view whose id matches no case leaves all labels reset and packageIndex unchanged.
		switch (v.getId()) {
		// For example, tapping package_type_text_3 highlights typeText3 and sets packageIndex to
		// 3. The other cases follow the same pattern.
		case R.id.package_type_text_1:
			activity.typeText1
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 1;
			break;
		case R.id.package_type_text_2:
			activity.typeText2
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 2;
			break;
		case R.id.package_type_text_3:
			activity.typeText3
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 3;
			break;
		case R.id.package_type_text_4:
			activity.typeText4
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 4;
			break;
		case R.id.package_type_text_5:
			activity.typeText5
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 5;
			break;
		case R.id.package_type_text_6:
			activity.typeText6
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 6;
			break;
		case R.id.package_type_text_7:
			activity.typeText7
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 7;
			break;
		case R.id.package_type_text_8:
			activity.typeText8
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 8;
			break;
		case R.id.package_type_text_9:
			activity.typeText9
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 9;
			break;
		}
	}
}
