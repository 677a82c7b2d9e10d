package com.callalio.xueyiwork.teacher.view.swipelistview;

/**
 * Fills the swipe menu of a row; called once per row view with the row's view type.
 */
public interface SwipeMenuCreator {
	void onCreateMenu(SwipeMenu menu);
}
