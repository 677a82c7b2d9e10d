/*
 * Second button of NetworkSettingsDialog, which lets the user go on despite the network warning.
 * In activity mode it clears the network-type check preference and restarts playback in whichever
 * of the two player activities hosts it. In upload mode it starts the pending upload.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.view.View;

import com.callalio.xueyiwork.teacher.activity.UploadVideoPlayerActivity;
import com.callalio.xueyiwork.teacher.activity.VideoPlayerActivity;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

class ContinueUploadClickListener implements View.OnClickListener {
    final NetworkSettingsDialog dialog;

    ContinueUploadClickListener(NetworkSettingsDialog networksettingsdialog) {
        dialog = networksettingsdialog;
    }

    public void onClick(View view) {
	if(dialog.activity != null){
		// Storing false here means the network type is no longer checked before later playback.
		PrefsHelper.putBoolean2("xueyistudent_isCheckNetType", false);
		if(dialog.activity instanceof VideoPlayerActivity){
			((VideoPlayerActivity)dialog.activity).playVideo();
		}else if(dialog.activity instanceof UploadVideoPlayerActivity){
			((UploadVideoPlayerActivity)dialog.activity).playVideo();
		}
	} else {
		// Without an activity, the dialog was built with an upload fragment, so this starts that
		// upload.
		dialog.uploadTask.startUpload();
	}
	dialog.dismiss();
    }
}
