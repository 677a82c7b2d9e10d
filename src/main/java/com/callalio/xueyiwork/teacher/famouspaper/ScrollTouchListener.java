/*
 * While a finger moves on the view, asks the static paperDetailPager not to intercept touches so
 * the content can scroll. On up or cancel the pager may intercept again. The listener returns
 * false so the view still handles every event itself.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.view.MotionEvent;
import android.view.View;

/*触摸时控制外层pager是否拦截touch事件*/
class ScrollTouchListener implements View.OnTouchListener {
	
	final QuestionInfoFragment fragment;
	ScrollTouchListener(QuestionInfoFragment fragment){
		this.fragment=fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			PaperExaminationAty.paperDetailPager.requestDisallowInterceptTouchEvent(false);
			break;
		case MotionEvent.ACTION_MOVE:
			PaperExaminationAty.paperDetailPager.requestDisallowInterceptTouchEvent(true);
			break;
		}
		return false;
	}
}
