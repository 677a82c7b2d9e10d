/*
 * Turns status codes from MyTeachMaterialActivity's loaders into UI changes, running on the looper
 * of the thread that created it. Codes 0, 1, 2 and 4 hide loadingProgress, code 3 starts
 * loadDivides instead, and unknown codes are ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class MyTeachMaterialHandler extends Handler {

    final MyTeachMaterialActivity activity;

    MyTeachMaterialHandler(MyTeachMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 0: materials are ready, so the empty layout is hidden and a new
            // TeachMaterialDivideAdapter over activity.materials replaces any earlier adapter.
            case 0:
                activity.loadingProgress.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                TeachMaterialDivideAdapter adapter = new TeachMaterialDivideAdapter(activity, activity.materials);
                activity.listView.setAdapter(adapter);
                break;
            // Code 1: nothing to show, so contentLayout takes the list's place.
            case 1:
                activity.loadingProgress.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                break;
            // Codes 2 and 4 differ only in which load-failure string the toast shows; the list is
            // left as it was.
            case 2:
                activity.loadingProgress.setVisibility(View.GONE);
                ToastUtil.show(activity.context, activity.getResources().getString(R.string.load_failed), Toast.LENGTH_SHORT);
                break;
            case 3:
                activity.loadDivides();
                break;
            case 4:
                activity.loadingProgress.setVisibility(View.GONE);
                ToastUtil.show(activity.context, activity.getResources().getString(R.string.load_failed_attention), Toast.LENGTH_SHORT);
                break;
            default:
                break;
        }
    }

}
