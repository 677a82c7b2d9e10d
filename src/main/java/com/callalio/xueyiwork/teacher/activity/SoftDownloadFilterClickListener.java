/*
 * Handles a pick in the download filter's type grid. It records the chosen index both on the
 * filter and in preferences, shows the chosen label, and folds the grid closed.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class SoftDownloadFilterClickListener implements AdapterView.OnItemClickListener {
	final SoftDownloadListFilter filter;

	SoftDownloadFilterClickListener(SoftDownloadListFilter filter) {
		this.filter = filter;
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		this.filter.typeIndex = arg2;
	
		// Storing the index under xueyiteacher_typeid keeps the choice after the filter screen is
		// gone.
		PrefsHelper.putInt2("xueyiteacher_typeid", arg2);
		// Each typeList entry is a Pair whose second element is the text shown for that type.
		this.filter.typeText.setText((CharSequence) ((Pair) this.filter.typeList.get(arg2)).second);

		this.filter.typeGrid.setVisibility(View.GONE);
		this.filter.typeToggle.setTag("fold");
		this.filter.typeArrow.setBackgroundResource(R.drawable.btn_more_prepare_open_selector);
	}
}
