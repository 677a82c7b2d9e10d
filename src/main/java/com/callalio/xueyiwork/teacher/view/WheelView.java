package com.callalio.xueyiwork.teacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows. Dragging moves the rows; on release the row nearest the middle
 * slides into it (WheelSettleTask) and is reported to the listener. A quick swipe first flings
 * the rows on (WheelFlingTask).
 */
public class WheelView extends View {
	int textColor = 0xff999999;
	int selectedTextColor = 0xff04141d;
	float textSize = 32;
	float selectedTextSize = 44;
	int itemHeight = 64;
	int viewWidth;
	int viewHeight;
	/** Rows shown at once; the middle one is the selection. */
	private final int showCount = 5;

	final List<WheelItem> items = new ArrayList<WheelItem>();
	OnWheelItemListener listener;
	/** Message 1 redraws; the settle and fling tasks post it from their threads. */
	final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
		invalidate();
		return true;
	});

	private int selectedIndex;
	private float downY;
	private long downTime;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectListener(OnWheelItemListener listener) {
		this.listener = listener;
	}

	public void setData(ArrayList<String> data) {
		items.clear();
		for (int i = 0; i < data.size(); i++) {
			WheelItem item = new WheelItem(this);
			item.index = i;
			item.text = data.get(i);
			items.add(item);
		}
		layoutItems();
	}

	/** Puts the row at index in the middle without reporting it. */
	public void setDefault(int index) {
		selectedIndex = index;
		layoutItems();
	}

	private void layoutItems() {
		int centerTop = viewHeight / 2 - itemHeight / 2;
		for (WheelItem item : items) {
			item.offset = 0;
			item.y = centerTop + (item.index - selectedIndex) * itemHeight;
		}
		invalidate();
	}

	/** A temporary shift of every row, replaced by the next call. */
	void setItemsOffset(int offset) {
		for (WheelItem item : items) {
			item.setOffset(offset);
		}
		handler.sendEmptyMessage(1);
	}

	/** Commits a shift of every row. */
	void moveItems(int distance) {
		for (WheelItem item : items) {
			item.moveBy(distance);
		}
		handler.sendEmptyMessage(1);
	}

	/** Slides the row nearest the middle into it, then reports that row. */
	void settleToCenter() {
		if (items.isEmpty()) {
			return;
		}
		WheelItem nearest = items.get(0);
		for (WheelItem item : items) {
			if (Math.abs(item.getDistanceToCenter()) < Math.abs(nearest.getDistanceToCenter())) {
				nearest = item;
			}
		}
		selectedIndex = nearest.index;
		new Thread(new WheelSettleTask(this, (int) nearest.getDistanceToCenter())).start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * showCount, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		layoutItems();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (WheelItem item : items) {
			item.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int distance = (int) (event.getY() - downY);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_MOVE:
			setItemsOffset(distance);
			break;
		case MotionEvent.ACTION_UP:
			moveItems(distance);
			if (System.currentTimeMillis() - downTime < 200 && Math.abs(distance) > itemHeight) {
				new Thread(new WheelFlingTask(this, distance)).start();
			} else {
				settleToCenter();
			}
			break;
		}
		return true;
	}
}
