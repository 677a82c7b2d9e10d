/*
 * Expands or collapses the tapped row by passing its list position to activity.adapter. The
 * adapter is read at click time, so the click goes to whichever adapter the handler built last.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.AdapterView;

class ChooseMsgClassItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseMsgClassActivity activity;

	ChooseMsgClassItemClickListener(ChooseMsgClassActivity chooseMsgClassActivity) {
		this.activity = chooseMsgClassActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.adapter.toggleExpand(position);
	}
}
