/*
 * Handles messages posted to TeachingListFragment's handler. Code 5, which the refresh listener
 * posts when offline, shows the no-network toast and ends the refresh. Any other code is ignored.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class TeachingListHandler extends Handler {

    TeachingListHandler(TeachingListFragment owner) {
        this.owner = owner;
    }

    final TeachingListFragment owner;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                ToastUtil.show(owner.context, owner.getString(R.string.network_disable), Toast.LENGTH_SHORT);
                owner.refreshView.finishRefresh();
                break;
        }
    }

}
