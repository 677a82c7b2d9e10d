/*
 * Hides the soft keyboard whenever the register screen is touched, using the window token of the
 * view that currently has focus.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

    class RegisterHideKeyboardTouchListener implements View.OnTouchListener {
        final RegisterActivity host;

        RegisterHideKeyboardTouchListener(RegisterActivity register) {
            host = register;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager inputmethodmanager = (InputMethodManager) host.getSystemService("input_method");
            View focus = host.getCurrentFocus();
            // Returns true, consuming the touch, only when a view has focus and the keyboard was
            // hidden; otherwise the touch passes on.
            return focus != null && inputmethodmanager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
