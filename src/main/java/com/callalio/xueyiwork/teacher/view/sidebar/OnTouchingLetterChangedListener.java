package com.callalio.xueyiwork.teacher.view.sidebar;

/**
 * Told which letter of the SideBar the finger is on.
 */
public interface OnTouchingLetterChangedListener {
	void onTouchingLetterChanged(String s);
}
