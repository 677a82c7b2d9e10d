/*
 * Warning dialog about the network with two modes, chosen by constructor. Activity mode serves a
 * video player, and there the back key and the settings button also finish the activity. Upload
 * mode holds a context and an upload fragment, labels the second button "继续上传" and starts the
 * upload when it is pressed. Every button and key listener works out the mode by checking whether
 * the activity field is null. Touches outside the dialog are ignored, so it closes only through
 * its buttons or the back key.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.homework.UploadVideoFragment;

public class NetworkSettingsDialog extends DialogFragment {
    /**
     * Not null only in activity mode; every listener tests this field to pick its path.
     */
    Activity activity;
    Context context;
    /**
     * Used only in upload mode, where ContinueUploadClickListener calls startUpload on it.
     */
    UploadVideoFragment uploadTask;

    public NetworkSettingsDialog(Activity activity) {
        this.activity = activity;
    }

    public NetworkSettingsDialog(Context context, UploadVideoFragment uploadTask) {
        this.context = context;
        this.uploadTask = uploadTask;
    }

    /** Used when the system restores the dialog; it has neither mode then and closes. */
    public NetworkSettingsDialog() {
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither field is set after a system restore, so the dialog dismisses itself. The
        // allowing-state-loss form is used because this can run after state has been saved. The
        // view is still inflated and returned below.
        if (activity == null && context == null)
            dismissAllowingStateLoss();
        View view = layoutinflater.inflate(2130903123, viewgroup);
        view.findViewById(R.id.confirmButton).setOnClickListener(new SettingsClickListener(this));
        Button button = (Button)view.findViewById(R.id.dismissButton);
        if (context != null)
            button.setText("继续上传");
        button.setOnClickListener(new ContinueUploadClickListener(this));
        // Outside touches would otherwise close the dialog without any of the listeners' finish or
        // upload steps running.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyListener(this));
        return view;
    }

    /**
     * Commits with commitAllowingStateLoss so the dialog can be shown even after the host saved
     * its state, and returns the commit's identifier.
     */
    public int show(FragmentTransaction fragmenttransaction, String s) {
        fragmenttransaction.add(this, s);
        return fragmenttransaction.commitAllowingStateLoss();
    }
}
