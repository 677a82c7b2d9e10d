/*
 * Holds the views of one chapter group row; getGroupView creates one per call and fills the fields
 * directly.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ChapterHolder
{
	TextView titleView;
	ImageView iconView;
	RelativeLayout clickLayout;
	final ChapterAdapter owner;

	public ChapterHolder(ChapterAdapter owner)
	{
		this.owner = owner;
	}
}
