/*
 * Applies the results that LoadCompleteStatsThread posts for CompleteCountActivity, running on the
 * thread whose looper this handler uses. Message 1 fills both grids from the activity's
 * submitData, 2 and 3 reveal the empty-state texts, and 4 shows a toast.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.callalio.xueyiwork.teacher.adapter.StudentListAdapter;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class CompleteCountHandler extends Handler {

    final CompleteCountActivity activity;

    CompleteCountHandler(CompleteCountActivity completeCountActivity) {
        this.activity = completeCountActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The loader posts 2 and 3 before 1 for the same load, so an empty list shows its text
            // and still gets an adapter here.
            case 1:
                this.activity.loadingProgress.setVisibility(View.GONE);
                // Reads submitData as the loader stored it; each adapter receives the student list
                // directly.
                this.activity.completeGrid.setAdapter(new StudentListAdapter(this.activity.activityContext, this.activity.submitData.getSubmitStudents()));
                this.activity.notCompleteGrid.setAdapter(new StudentListAdapter(this.activity.activityContext, this.activity.submitData.getNotSubmitStudents()));
                return;
            case 2:
                this.activity.completeCountText.setVisibility(View.VISIBLE);
                return;
            case 3:
                this.activity.notCompleteCountText.setVisibility(View.VISIBLE);
                return;
            // Sent when the API returned no data at all; the loading indicator stays as it is.
            case 4:
                ToastUtil.show(this.activity.activityContext,
                        this.activity.getString(2131230947),
                        0);
                return;
            default:
                return;
        }
    }
}
