/*
 * Runs on the thread that created it. It turns the result codes sent by HomeworkLoadThread (0, 2,
 * 5) and HomeworkSubmitThread (3, 4) into UI changes on CorrectSetActivity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class CorrectSetHandler extends Handler {
    final CorrectSetActivity activity;

    CorrectSetHandler(CorrectSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The progress bar is hidden for every code, including unknown ones, before the code is
        // checked.
        activity.progressBar.setVisibility(View.GONE);
        switch (msg.what) {
            case 0:
                // Code 0 means the question list loaded. The grid adapter is built over
                // activity.quesList, which the load thread filled, and select-all is enabled only
                // at this point.
                activity.adapter = new QuesGridAdapter(activity, activity.quesList);
                activity.gridView.setAdapter(activity.adapter);
                activity.selectAllLayout.setEnabled(true);
                break;
            case 2:
                ToastUtil.show(activity.activityContext, activity.getString(R.string.error_homework_submit), Toast.LENGTH_SHORT);
                break;
            case 3:
                // Code 3 is sent after a successful upload.
                activity.startCameraPreview();
                break;
            case 4:
                ToastUtil.show(activity.activityContext, activity.getString(R.string.error_data_save_failed), Toast.LENGTH_SHORT);
                break;
            case 5:
                ToastUtil.show(activity.activityContext, activity.getString(R.string.error_homework_unknown), Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }
}
