/*
 * Index plus selected and visible flags; both flags start true.
 */
package com.callalio.xueyiwork.teacher.model;

public class ParseFlags {
	public int index;
	public boolean selected;
	public boolean visible;

	public ParseFlags() {
		index = 0;
		visible = true;
		selected = true;
	}
}
