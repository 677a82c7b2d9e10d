/*
 * Stand-in for the tree view library's node (not served by any registry), written from its callers
 * (VideoMenuHandler, VideoTreeItemHolder): a node holds a value, a view holder, a parent and
 * children.
 */
package com.b.a.a.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	private final Object value;
	private a_2 parent;
	private b<?> holder;
	final List<a_2> children = new ArrayList<a_2>();

	public a_2(Object value) {
		this.value = value;
	}

	/** A root node, which holds no value and is not shown. */
	public static a_2 a() {
		return new a_2(null);
	}

	/** Sets the holder that makes this node's view. */
	public a_2 a(b<?> holder) {
		this.holder = holder;
		return this;
	}

	/** Adds a child node. */
	public a_2 a(a_2 child) {
		child.parent = this;
		children.add(child);
		return this;
	}

	/** The parent node. */
	public a_2 d() {
		return parent;
	}

	/** True when the node has no children. */
	public boolean e() {
		return children.isEmpty();
	}

	/** The node's value. */
	public Object f() {
		return value;
	}

	public List<a_2> getChildren() {
		return children;
	}

	public b<?> getHolder() {
		return holder;
	}
}
