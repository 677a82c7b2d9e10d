/*
 * Stand-in for the icon-font view library's PrintView (not served by any registry), written from
 * its caller VideoTreeItemHolder: a view that shows an icon given as text.
 */
package com.github.johnkil.print;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PrintView extends TextView {
	public PrintView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIconText(CharSequence iconText) {
		setText(iconText);
	}
}
