/*
 * Touch handler for LoginActivity that hides the soft keyboard when the screen is touched while
 * some view holds focus.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @类名 HideKeyboardTouchListener
 * @描述 屏幕点击隐藏虚拟键盘
 */
class HideKeyboardTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    HideKeyboardTouchListener(LoginActivity aty) {
        this.activity = aty;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // 没有获得焦点的控件时无需隐藏键盘
        if (focus == null) {
            return false;
        }
        // Returns the result of the hide call. True tells Android the touch was consumed; false
        // lets it pass on to the touched view.
        return manager.hideSoftInputFromWindow(
                focus.getWindowToken(), 0);
    }
}
