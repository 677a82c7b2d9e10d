package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView that reloads when pulled down from its top: releasing a pull longer than a fifth of its
 * height calls the refresh listener once, until stopRefresh or onLoadComplete ends that refresh.
 */
public class MyListView extends ListView {
	private OnRecordCancelListener refreshListener;
	private float downY = -1;
	private boolean refreshing = false;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonRefreshListener(OnRecordCancelListener listener) {
		this.refreshListener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
	}

	public void onLoadComplete() {
		refreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A pull counts only when it starts with the first row at the top.
			downY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && !refreshing && refreshListener != null
					&& ev.getY() - downY > getHeight() / 5 && atTop()) {
				refreshing = true;
				refreshListener.onCancel();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}
}
