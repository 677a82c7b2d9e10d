/*
 * Fetches a class's grade bands off the main thread and reports each outcome to StudentsHandler by
 * message code. A type of "-1" queries by class with count as a string; any other type queries by
 * assignment and passes type through. A null result posts 6. Otherwise each empty or null band
 * posts its own code from 2 to 5, followed by a final 1.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

class LoadStudentGradesThread extends Thread {

    final QualificationRateActivity activity;
    final String type;
    final String id;
    final int count;

    LoadStudentGradesThread(final QualificationRateActivity activity, final String type, final String id, final int count) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.count = count;
    }

    public void run() {
        try {
            if ("-1".equals(this.type)) {
                // Example: a count of 30 is sent as "30".
                this.activity.studentGrade = new TeacherApiClient(this.activity.context).getStudentGradesByClass(this.id, this.count + "");
            }
            else {
                this.activity.studentGrade = new TeacherApiClient(this.activity.context).getStudentGradesByAssign(this.id, this.type);
            }
            if (this.activity.studentGrade == null) {
                this.activity.messageHandler.sendEmptyMessage(6);
            }
            else {
                // The empty-band codes are queued on the same handler ahead of 1, so their labels
                // show before the grids are filled. For example, a result where only the fourth
                // band is empty posts 5, then 1.
                if (this.activity.studentGrade.getYouStudents() == null || this.activity.studentGrade.getYouStudents().size() == 0) {
                    this.activity.messageHandler.sendEmptyMessage(2);
                }
                if (this.activity.studentGrade.getLiangStudents() == null || this.activity.studentGrade.getLiangStudents().size() == 0) {
                    this.activity.messageHandler.sendEmptyMessage(3);
                }
                if (this.activity.studentGrade.getZhongStudents() == null || this.activity.studentGrade.getZhongStudents().size() == 0) {
                    this.activity.messageHandler.sendEmptyMessage(4);
                }
                if (this.activity.studentGrade.getChaStudents() == null || this.activity.studentGrade.getChaStudents().size() == 0) {
                    this.activity.messageHandler.sendEmptyMessage(5);
                }
                this.activity.messageHandler.sendEmptyMessage(1);
            }
        }
        catch (Throwable t) {
            // A failure is printed and reported as no result.
            t.printStackTrace();
            this.activity.messageHandler.sendEmptyMessage(6);
        }
    }
}
