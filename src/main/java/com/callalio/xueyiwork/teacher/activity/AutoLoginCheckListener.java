/*
 * Saves the auto-login checkbox state to preferences under "xueyiteacher_isAutoLogin" on every
 * change, so the stored choice always matches the box.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.CompoundButton;

import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
   final LoginActivity activity;

    AutoLoginCheckListener(LoginActivity activity){
       this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        PrefsHelper.putBoolean2("xueyiteacher_isAutoLogin", isChecked);

    }
}
