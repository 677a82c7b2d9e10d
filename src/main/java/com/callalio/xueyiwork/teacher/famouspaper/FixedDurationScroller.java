/*
 * Scroller whose startScroll overloads ignore any requested duration and animate over the stored
 * one, 1500 ms unless setDuration changed it; the other overrides only delegate to Scroller.
 */
package com.callalio.xueyiwork.teacher.famouspaper;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定滑动时长的Scroller
 */
public class FixedDurationScroller extends Scroller {

	/**
	 * Milliseconds, like Scroller's own durations; fling does not read it.
	 */
	private int duration = 1500;

	public FixedDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is discarded, so a 250 ms request still lasts this.duration.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public boolean computeScrollOffset() {
		return super.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	@Override
	public void abortAnimation() {
		super.abortAnimation();
	}

	@Override
	public void extendDuration(int extend) {
		super.extendDuration(extend);
	}

	@Override
	public int timePassed() {
		return super.timePassed();
	}

	@Override
	public void setFinalX(int newX) {
		super.setFinalX(newX);
	}

	@Override
	public void setFinalY(int newY) {
		super.setFinalY(newY);
	}

	public void setDuration(int time) {
		// Affects only scrolls started after this call; a running scroll keeps its length.
		duration = time;
	}
	
}
