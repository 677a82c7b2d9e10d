/*
 * Stand-in for the pull-to-refresh library (not served by any registry), written from its callers
 * ReadListFragment, NotSubmittedFragment and their refresh listeners: a vertical layout with a
 * header above the refreshable view. Dragging down from the top of the view by more than the
 * threshold and letting go shows the header and calls the listener; j() hides it again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/** Sets the text of the header that shows while refreshing. */
	public class LoadingLayoutProxy {
		public void setLastUpdatedLabel(CharSequence label) {
			header.setText(label);
		}
	}

	private final TextView header;
	private final T refreshableView;
	private m<T> listener;
	private float downY = -1;
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the view shows its first row at the top, so a downward drag means a pull. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(m<T> listener) {
		this.listener = listener;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy() {
		return new LoadingLayoutProxy();
	}

	/** Ends the refresh: hides the header. */
	public void j() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = isReadyForPull() && !refreshing ? ev.getY() : -1;
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && downY >= 0 && ev.getY() - downY > threshold();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (downY < 0) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			boolean pulled = ev.getY() - downY > threshold();
			downY = -1;
			if (pulled) {
				refreshing = true;
				header.setVisibility(VISIBLE);
				if (listener != null) {
					listener.a(this);
				}
			}
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			downY = -1;
		}
		return true;
	}

	private float threshold() {
		return 48 * getResources().getDisplayMetrics().density;
	}
}
