/*
 * Selection listener holding a FamousExamSetupAty reference; both callbacks have empty bodies, so
 * selecting or clearing an item does nothing.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择项
 */
 class ItemSelectListener implements AdapterView.OnItemSelectedListener {

	final FamousExamSetupAty activity;

	ItemSelectListener(FamousExamSetupAty famousExamSetupAty) {
		this.activity = famousExamSetupAty;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
