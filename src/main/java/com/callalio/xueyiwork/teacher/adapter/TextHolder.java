/*
 * Holds the text view of one category row, tied to its owning adapter.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.TextView;

class TextHolder
{
	TextView textView;
	final CategoryListAdapter owner;

	TextHolder(CategoryListAdapter owner)
	{
		this.owner = owner;
	}
}
