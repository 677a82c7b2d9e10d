/*
 * Holds the title view of one cached child row, stored as its tag.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.TextView;

class NodeHolder
{
	TextView textView;
	final ChapterAdapter owner;
	
	NodeHolder(ChapterAdapter owner)
	{
		this.owner = owner;
	}
}
