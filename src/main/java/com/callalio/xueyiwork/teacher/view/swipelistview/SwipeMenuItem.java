package com.callalio.xueyiwork.teacher.view.swipelistview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One button of a swipe menu: a background (a colour or drawable resource), a width in pixels and
 * a title.
 */
public class SwipeMenuItem {
	private final Context context;
	private int background;
	private int width;
	private String title;
	private int titleSize;
	private int titleColor;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(int resId) {
		this.background = resId;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	TextView createView() {
		TextView view = new TextView(context);
		view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
		view.setGravity(Gravity.CENTER);
		view.setBackgroundResource(background);
		view.setText(title);
		view.setTextSize(titleSize);
		view.setTextColor(titleColor);
		return view;
	}
}
