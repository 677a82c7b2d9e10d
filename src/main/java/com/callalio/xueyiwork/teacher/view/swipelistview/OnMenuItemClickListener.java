package com.callalio.xueyiwork.teacher.view.swipelistview;

/**
 * A tap on an item of an opened swipe menu: the row position, its menu and the item index.
 */
public interface OnMenuItemClickListener {
	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
