/*
 * Holds the views of one teacher message row in public fields, so an adapter can look them up once
 * and reuse them.
 */
package com.callalio.xueyiwork.teacher.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TeacherMessageHolder
{
	public TextView dateText;
	public TextView commentText;
	public RelativeLayout voiceLayout;
	public RelativeLayout commentLayout;
	public ImageView playIcon;
	public RelativeLayout audioLayout;
	public TextView durationText;
}
