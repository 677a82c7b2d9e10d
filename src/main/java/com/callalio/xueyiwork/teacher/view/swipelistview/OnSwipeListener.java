package com.callalio.xueyiwork.teacher.view.swipelistview;

/**
 * Start and end of a horizontal swipe on a row.
 */
public interface OnSwipeListener {
	void onSwipeStart(int position);

	void onSwipeEnd(int position);
}
