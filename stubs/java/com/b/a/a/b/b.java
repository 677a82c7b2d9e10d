/*
 * Stand-in for the tree view library's node view holder (not served by any registry), written from
 * its caller VideoTreeItemHolder: it makes the view of one node and hears when the node opens or
 * closes.
 */
package com.b.a.a.b;

import android.content.Context;
import android.view.View;

public abstract class b<E> {
	protected Context d;

	public b(Context context) {
		this.d = context;
	}

	/** Makes the view of the node showing the value. */
	public abstract View a(a_2 node, E value);

	/** Called when the node is opened (true) or closed (false). */
	public void a(boolean active) {
	}
}
