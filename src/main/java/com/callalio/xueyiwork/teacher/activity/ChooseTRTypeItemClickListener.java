/*
 * Saves the tapped bean's type ID as a string under xueyiteacher_trType, then opens
 * AddTeachMaterialClassName. The write happens before the new screen is launched.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.TRTypeBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class ChooseTRTypeItemClickListener implements View.OnClickListener {

	final ChooseTRTypeAdapter adapter;
	final TRTypeBean bean;

	ChooseTRTypeItemClickListener(ChooseTRTypeAdapter chooseTRTypeAdapter,
			TRTypeBean bean) {
		this.adapter = chooseTRTypeAdapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context,
				AddTeachMaterialClassName.class);
		PrefsHelper.putString2("xueyiteacher_trType",
				bean.getTypeId() + "");
		adapter.activity.startActivity(intent);
	}
}
