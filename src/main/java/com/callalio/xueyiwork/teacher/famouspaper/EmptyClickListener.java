/*
 * Click listener that takes no action when tapped; it keeps a reference to its question fragment.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.View;

/*空的clicklistener*/
class EmptyClickListener implements View.OnClickListener {
	
	final QuestionInfoFragment fragment;
	EmptyClickListener(QuestionInfoFragment fragment){
		this.fragment=fragment;
	}

	public void onClick(View v) {
	}
}
