/*
 * Click listener for a lesson-plan view's delete button; it keeps a reference to the adapter that
 * created it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

class DeleteButtonClickListener implements View.OnClickListener {
	private PrepareLessonsAdapter adapter;
	DeleteButtonClickListener(PrepareLessonsAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {

	}

}
