/*
 * Long-click listener that returns true, consuming every long press so no further long-press
 * handling runs.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;

/*屏蔽长按*/
class QuestionLongClickListener implements View.OnLongClickListener {
	
	final QuestionInfoFragment fragment;
	QuestionLongClickListener(QuestionInfoFragment fragment){
		this.fragment=fragment;
	}

	public boolean onLongClick(View v) {
		return true;
	}
}
