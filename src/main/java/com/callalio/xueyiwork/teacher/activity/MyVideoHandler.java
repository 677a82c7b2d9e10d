/*
 * Handles code 0, posted by RetryRefreshListener when no network is available. It shows a
 * no-network toast, hides the progress view and ends the refresh on refreshableView so its
 * indicator stops. Other codes are ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class MyVideoHandler extends Handler {

    final MyVideoActivity activity;

    MyVideoHandler(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastUtil.show(activity.activityContext, activity.getString(R.string.no_network), Toast.LENGTH_SHORT);
                activity.hideProgress();
                activity.refreshableView.finishRefresh();
                break;
            default:
                break;
        }
    }

}
