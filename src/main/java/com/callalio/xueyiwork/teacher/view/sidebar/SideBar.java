/*
 * Draws A to Z and # from top to bottom in equal cells, with the chosen letter in blue. Each touch
 * event maps the finger's height to a cell, reports a newly chosen letter and shows it in the
 * TextView. Lifting or cancelling clears the choice and hides that view, and every event triggers
 * a redraw.
 */
package com.callalio.xueyiwork.teacher.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical bar of the letters A to Z and #. Touching it reports the letter under the finger
 * and shows it in the given TextView until the finger lifts.
 */
public class SideBar extends View {
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	private TextView letterView;
	private int chosen = -1;
	private final Paint paint = new Paint();

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textView) {
		letterView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
		listener = l;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer cells: a 540 px bar gives 540 / 27 = 20 px per letter, and text size 16.
		int cell = getHeight() / LETTERS.length;
		paint.setAntiAlias(true);
		// The floor of 1 keeps the text size positive when the bar is under 27 px tall.
		paint.setTextSize(Math.max(cell * 0.8f, 1));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
			float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
			// Each letter's baseline sits at the bottom of its cell.
			canvas.drawText(LETTERS[i], x, cell * (i + 1), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Example: y = 105 on a 540 px bar gives 105 / 540 × 27 = 5.25, so index 5, "F". The cast
		// truncates toward zero, so a point slightly above the top still gives 0.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (letterView != null) {
				letterView.setVisibility(View.INVISIBLE);
			}
		} else if (index != chosen && index >= 0 && index < LETTERS.length) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
			if (letterView != null) {
				letterView.setText(LETTERS[index]);
				letterView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Returning true claims the whole gesture, so this bar keeps getting the moves and the
		// final lift.
		return true;
	}
}
