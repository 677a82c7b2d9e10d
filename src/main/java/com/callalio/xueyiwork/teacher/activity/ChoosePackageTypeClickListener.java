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
		for (int i = 0; i < activity.typeTexts.size(); i++) {
			TextView textView = (TextView) activity.typeTexts.get(i);
			textView.setBackgroundResource(R.drawable.textview_bg4);
		}
		switch (v.getId()) {
		case R.id.choosePackageTypeText1:
			activity.typeText1
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 1;
			break;
		case R.id.choosePackageTypeText2:
			activity.typeText2
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 2;
			break;
		case R.id.choosePackageTypeText3:
			activity.typeText3
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 3;
			break;
		case R.id.choosePackageTypeText4:
			activity.typeText4
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 4;
			break;
		case R.id.choosePackageTypeText5:
			activity.typeText5
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 5;
			break;
		case R.id.choosePackageTypeText6:
			activity.typeText6
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 6;
			break;
		case R.id.choosePackageTypeText7:
			activity.typeText7
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 7;
			break;
		case R.id.choosePackageTypeText8:
			activity.typeText8
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 8;
			break;
		case R.id.choosePackageTypeText9:
			activity.typeText9
					.setBackgroundResource(R.drawable.textview_bg3);
			activity.packageIndex = 9;
			break;
		}
	}
}
