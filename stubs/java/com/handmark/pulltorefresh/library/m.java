/*
 * Stand-in for the pull-to-refresh library (not served by any registry), written from its callers
 * ReadListRefreshListener and NotSubmittedRefreshListener: the refresh listener.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface m<V extends View> {
	/** Called when the user has pulled the list down far enough and let go. */
	void a(PullToRefreshBase<V> refreshView);
}
