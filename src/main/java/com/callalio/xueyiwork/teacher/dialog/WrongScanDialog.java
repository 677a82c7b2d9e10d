/*
 * Confirmation dialog for a wrong scan result. Its confirm button calls deleteCurrentScan on the
 * owning WrongScanResultActivity, and its cancel button only closes the dialog. Both listeners
 * reach the activity through the package-visible field, which onCreateView fills in if the
 * constructor did not.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.WrongScanResultActivity;

public class WrongScanDialog extends DialogFragment {
    /**
     * Read by ConfirmClickListener; it must be set before the confirm button is pressed.
     */
    WrongScanResultActivity activity;

    public WrongScanDialog(WrongScanResultActivity wrongscanresultactivity) {
        activity = wrongscanresultactivity;
    }

    /**
     * Used when the system recreates the dialog; onCreateView then takes the activity from
     * getActivity().
     */
    public WrongScanDialog() {
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fallback casts the host activity, so this dialog must only be attached to a
        // WrongScanResultActivity or the cast throws ClassCastException.
        if (activity == null) {
            activity = (WrongScanResultActivity) getActivity();
        }
        View view = layoutinflater.inflate(2130903122, viewgroup);
        view.findViewById(R.id.confirmButton).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.dismissButton).setOnClickListener(new DismissClickListener(this));
        return view;
    }

    /**
     * Commits with commitAllowingStateLoss so the dialog can be shown after the host saved its
     * state, and returns the commit's identifier.
     */
    public int show(FragmentTransaction fragmenttransaction, String s) {
        fragmenttransaction.add(this, s);
        return fragmenttransaction.commitAllowingStateLoss();
    }
}
