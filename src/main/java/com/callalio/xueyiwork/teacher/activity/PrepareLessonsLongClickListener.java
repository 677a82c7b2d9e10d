/*
 * Long-press handler for one lesson-plan view. It vibrates for 500 ms and then opens the adapter's
 * delete confirmation dialog for that plan.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.callalio.xueyiwork.teacher.bean.PrepareLessonsBean;

class PrepareLessonsLongClickListener implements View.OnLongClickListener {
	private PrepareLessonsAdapter adapter;
	private PrepareLessonsBean bean;

	PrepareLessonsLongClickListener(PrepareLessonsAdapter adapter, PrepareLessonsBean bean){
		this.adapter=adapter;
		this.bean=bean;
	}
	@Override
	public boolean onLongClick(View v) {
		Vibrator vibrator = (Vibrator) adapter.lessons.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(500);
		adapter.showDeleteConfirmDialog(bean.getSubjectClassName(), bean.getGradeName(), bean.getTeachEdition());
		// Returning true consumes the long press.
		return true;
	}

}
