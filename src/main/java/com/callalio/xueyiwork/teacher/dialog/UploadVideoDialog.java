/*
 * Dialog for one failed video upload with two choices. Delete removes the video's record through
 * DatabaseManager and calls onDeleted only if that works; if it fails, the user gets a long toast
 * and the callback is not called. Retry hands the same video back through onRetry. Either button
 * closes the dialog afterwards, and a null callback is simply skipped.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.UploadVideoBean;
import com.callalio.xueyiwork.teacher.database.DatabaseManager;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

public class UploadVideoDialog extends DialogFragment implements View.OnClickListener {
    private Context context;
    private UploadVideoBean video;
    private UploadVideoCallback callback;

    public UploadVideoDialog(Context context, UploadVideoBean uploadvideobean, UploadVideoCallback callback) {
        this.context = context;
        video = uploadvideobean;
	this.callback = callback;
    }

    /** Used when the system restores the dialog; without its video it closes. */
    public UploadVideoDialog() {
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A restored dialog has no video, so it closes itself; dismissAllowingStateLoss avoids
        // failing if state is already saved.
        if (video == null)
            dismissAllowingStateLoss();
        View view = layoutinflater.inflate(2130903124, viewgroup);
        view.findViewById(R.id.retryUploadButton).setOnClickListener(this);
        view.findViewById(R.id.deleteVideoButton).setOnClickListener(this);
        return view;
    }

    /**
     * Uses commitAllowingStateLoss so the dialog can be shown after the host saved its state, and
     * returns the commit's identifier.
     */
    public int show(FragmentTransaction fragmenttransaction, String s) {
        fragmenttransaction.add(this, s);
        return fragmenttransaction.commitAllowingStateLoss();
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.deleteVideoButton:
            DatabaseManager databasemanager = new DatabaseManager(context);
            // deleteUploadVideo reports success as a boolean. Only on true is the owner told to
            // drop the entry; on false the entry stays and the user is asked to try again.
            if (databasemanager.deleteUploadVideo(video)) {
		    if (callback != null)
			    callback.onDeleted();
            } else {
                ToastUtil.show(context, "删除该条数据失败，请尝试重新删除", Toast.LENGTH_LONG);
            }
		break;
        case R.id.retryUploadButton:
		if(callback != null)
			callback.onRetry(video);
		break;
        }
        // Runs after either button, so the dialog always closes, even after a failed delete.
        dismiss();
    }
}
