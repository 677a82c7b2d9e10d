/*
 * A ViewPager that takes every touch stream for itself and reports taps. onInterceptTouchEvent
 * always returns true, so child pages never receive touches. onTouchEvent keeps the parent from
 * intercepting and marks the gesture as moved once horizontal travel reaches the touch slop. On
 * release without such travel it calls the registered listener before paging goes on as usual.
 */
package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.callalio.xueyiwork.teacher.util.LogUtil;

public class MyViewpagerRun extends ViewPager {

	PointF downPoint = new PointF();
	PointF movePoint = new PointF();
	/**
	 * Only read by notifySingleTouch; while it is null, taps are ignored.
	 */
	OnRecordStateListener singleTouchListener;
	boolean moved = false;

	public MyViewpagerRun(Context context) {
		super(context);
	}

	public MyViewpagerRun(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		movePoint.x = ev.getX();
		movePoint.y = ev.getY();

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);

			// Only horizontal distance counts: with a slop of 24 px, a drag from x=100 to x=130
			// marks a move, but a purely vertical drag never does.
			if (Math.abs(downPoint.x - movePoint.x) >= ViewConfiguration
					.get(getContext()).getScaledTouchSlop()) {
				moved = true;
			}

			LogUtil.debug(
					"ACTION_MOVE",
					"MOVE" + downPoint.x + ">>>" + movePoint.x + ">>>>>"
							+ ViewConfiguration.get(getContext())
									.getScaledTouchSlop());

		}

		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (!moved) {
				LogUtil.debug("ACTION_UP", "MOVE" + moved);
				notifySingleTouch();
				moved = false;

				return super.onTouchEvent(ev);
			} else {
				moved = false;
			}

		}

		return super.onTouchEvent(ev);

	}

	public void notifySingleTouch() {
		if (singleTouchListener != null) {
			singleTouchListener.onStateChange();
		}
	}

	public void setOnSingleTouchListener(OnRecordStateListener listener) {
		this.singleTouchListener = listener;
	}

}
