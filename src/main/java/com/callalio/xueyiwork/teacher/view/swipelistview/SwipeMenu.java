package com.callalio.xueyiwork.teacher.view.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown when a row of SwipeMenuListView is swiped open; built per view type.
 */
public class SwipeMenu {
	private final int viewType;
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu(int viewType) {
		this.viewType = viewType;
	}

	public int getViewType() {
		return viewType;
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
