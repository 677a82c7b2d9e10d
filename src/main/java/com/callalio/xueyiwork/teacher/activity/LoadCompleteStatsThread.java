/*
 * Fetches the submitted and not-submitted students for a homework on a background thread. It
 * stores the result in CompleteCountActivity.submitData and reports to its updateHandler: 4 for no
 * data, 2 or 3 for an empty list, then 1 to fill the grids.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadCompleteStatsThread extends Thread {

    final CompleteCountActivity activity;
    private final String id;
    private final String corrected;
    private final int homeworkId;

    LoadCompleteStatsThread(CompleteCountActivity completeCountActivity, String str, String str2, int i) {
        this.activity = completeCountActivity;
        this.id = str;
        this.corrected = str2;
        this.homeworkId = i;
    }

    @Override
    public void run() {
        try {
            // An id of "-1" selects the per-class query keyed by homeworkId as a string (42
            // becomes "42"); any other id is used as an assignment id.
            if ("-1".equals(this.id)) {
                this.activity.submitData = new TeacherApiClient(this.activity.activityContext).getSubmitStatusByClass(this.corrected, this.homeworkId + "");
            } else {
                this.activity.submitData = new TeacherApiClient(this.activity.activityContext).getSubmitStatusByAssign(this.corrected, this.id);
            }
            // Stops after 4, so no grids are built when the API gave nothing.
            if (this.activity.submitData == null) {
                this.activity.updateHandler.sendEmptyMessage(4);
                return;
            }
            if (this.activity.submitData.getSubmitStudents() == null || this.activity.submitData.getSubmitStudents().size() == 0) {
                this.activity.updateHandler.sendEmptyMessage(2);
            }
            if (this.activity.submitData.getNotSubmitStudents() == null || this.activity.submitData.getNotSubmitStudents().size() == 0) {
                this.activity.updateHandler.sendEmptyMessage(3);
            }
            this.activity.updateHandler.sendEmptyMessage(1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
