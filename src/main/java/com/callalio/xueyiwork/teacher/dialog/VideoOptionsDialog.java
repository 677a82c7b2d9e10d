/*
 * Shows a title-less dialog whose buttons either open the edit screen for one video or ask the
 * hosting activity to delete it. The two-argument constructor supplies the activity and video; the
 * no-argument one leaves both null, and onCreateView then dismisses at once. show adds the dialog
 * with a state-loss-tolerant commit, and any button click dismisses it after its action.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.activity.EditVideoInfoAty;
import com.callalio.xueyiwork.teacher.activity.MyVideoActivity;
import com.callalio.xueyiwork.teacher.bean.SchoolVideoListRequest;

/**
 * 视频操作对话框：编辑、删除
 */
public class VideoOptionsDialog extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    private final int resultCode = 0;
    private SchoolVideoListRequest.Success_responseEntity videoInfo;

    public VideoOptionsDialog(Activity activity, SchoolVideoListRequest.Success_responseEntity videoInfo) {
        this.activity = activity;
        this.videoInfo = videoInfo;
    }

    /** Used when the system restores the dialog; without its video it closes. */
    public VideoOptionsDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dismissal is only requested here; the layout is still inflated and returned below.
        if (videoInfo == null)
            dismissAllowingStateLoss();
        View view = inflater.inflate(R.layout.dialog_myvideo_operations, container);
        view.findViewById(R.id.btnLeft).setOnClickListener(this);
        view.findViewById(R.id.btnDelete).setOnClickListener(this);
        view.findViewById(R.id.btnRight).setOnClickListener(this);
        return view;
    }

    /**
     * 以commitAllowingStateLoss提交，状态保存之后也可以显示
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        transaction.add(this, tag);
        return transaction.commitAllowingStateLoss();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                openEditVideoInfo();
                break;
            // The host must be a MyVideoActivity or this cast throws ClassCastException.
            case R.id.btnDelete:
                ((MyVideoActivity)activity).deleteVideo(videoInfo);
                break;
            default:
                break;
        }
        // Reached for every button, including btnRight which has no action of its own, so any
        // click closes the dialog.
        dismiss();
    }

    /**
     * 编辑视频信息
     */
    private void openEditVideoInfo() {
        Intent intent = new Intent(activity, EditVideoInfoAty.class);
        intent.putExtra("VIDEO_INFO",videoInfo);
        // Started from the fragment with request code 0; the video travels under the VIDEO_INFO
        // extra.
        startActivityForResult(intent, resultCode);
    }
}
