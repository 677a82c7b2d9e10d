/*
 * Puts a clear mark on the right while the field holds text, and empties the field when that mark
 * is tapped. The watcher adds or removes the mark on each text change, and the touch handler
 * checks for the mark before clearing.
 */
package com.callalio.xueyiwork.teacher.view.sidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear mark at its right end while it holds text; tapping the mark empties
 * it.
 */
public class ClearEditText extends EditText implements TextWatcher {
	private Drawable clearMark;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearMark = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// setCompoundDrawables uses the drawable's own bounds, so without them the mark would have
		// zero size.
		clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
		// A new field is empty, so the mark starts hidden.
		showClearMark(false);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Slot 2 is the right drawable, so a tap counts only while the mark shows and lands within
		// the right padding, which includes the mark.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			// Clearing fires onTextChanged with length 0, which hides the mark again.
			setText("");
		}
		return super.onTouchEvent(event);
	}

	private void showClearMark(boolean visible) {
		// The left, top and bottom drawables are passed back unchanged, so only the right slot
		// changes.
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], visible ? clearMark : null, d[3]);
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		showClearMark(s.length() > 0);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
