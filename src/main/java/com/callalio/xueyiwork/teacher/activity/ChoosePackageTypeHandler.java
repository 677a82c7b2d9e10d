/*
 * Updates the package screen once activity.payOrderInfo is loaded. On 0 it fills the two yearly
 * price labels, highlights the first label, shows price1, and saves the first tab's type name and
 * price1 to preferences under xueyiteacher_packagetype and xueyiteacher_packagemoney. On 1 it
 * shows a short toast. Other codes are ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

@SuppressLint("HandlerLeak")
class ChoosePackageTypeHandler extends Handler {
	final ChoosePackageTypeActivity activity;

	ChoosePackageTypeHandler(ChoosePackageTypeActivity choosePackageTypeActivity) {
		this.activity = choosePackageTypeActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.progressBar.setVisibility(View.GONE);
			// A yearly value of zero or less blanks its label. Otherwise the value fills the
			// choosePackageType4Text template; for example, year1 = 120 puts 120 into that string.
			if (activity.payOrderInfo.getYear1() <= 0) {
				activity.priceText1.setText("");
			} else {
				String price = activity.getString(
						R.string.choosePackageType4Text,
						activity.payOrderInfo.getYear1());
				activity.priceText1.setText(price);
			}
			if (activity.payOrderInfo.getYear2() <= 0) {
				activity.priceText2.setText("");
			} else {
				String price = activity.getString(
						R.string.choosePackageType4Text,
						activity.payOrderInfo.getYear2());
				activity.priceText2.setText(price);
			}
			activity.priceText1.setBackgroundResource(R.drawable.textview_bg3);
			// Concatenating with "" turns the numeric price into text for both the label and the
			// stored preference.
			activity.priceDisplay.setText(""
					+ activity.payOrderInfo.getPrice1());
			PrefsHelper.putString2(
					"xueyiteacher_packagetype",
					activity.getString(R.string.choosePackageTypeTabHostText1));
			PrefsHelper.putString2(
					"xueyiteacher_packagemoney",
					""+activity.payOrderInfo.getPrice1());
			break;
		case 1:
			ToastUtil.show(activity.context, activity.getString(R.string.choosePackageType1ToastText),
					Toast.LENGTH_SHORT);
			break;
		}
	}
}
