/*
 * Key listener for a MyVideoActivity dialog: it returns true for the back key, consuming it so the
 * dialog stays open, and false for other keys so they get default handling.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MyVideoBackKeyListener implements DialogInterface.OnKeyListener {

    final MyVideoActivity activity;

    MyVideoBackKeyListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
