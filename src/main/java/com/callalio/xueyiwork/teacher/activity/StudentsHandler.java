/*
 * Applies LoadStudentGradesThread results to QualificationRateActivity on the main thread. Code 1
 * hides the spinner and fills the four rate grids from the four student bands, code 6 shows a
 * short error toast, and codes 2 to 5 each reveal one band's label; other codes are ignored.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.adapter.StudentListAdapter;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class StudentsHandler extends Handler {

    final QualificationRateActivity activity;

    StudentsHandler(final QualificationRateActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(final Message message) {
        switch (message.what) {
            // The grids map in order: first to YouStudents, second to LiangStudents, third to
            // ZhongStudents and fourth to ChaStudents. The thread sends 1 last, after any label
            // codes.
            case 1: {
                this.activity.loadingProgress.setVisibility(View.GONE);
                this.activity.firstRateGrid.setAdapter((ListAdapter)new StudentListAdapter(this.activity.context, this.activity.studentGrade.getYouStudents()));
                this.activity.secondRateGrid.setAdapter((ListAdapter)new StudentListAdapter(this.activity.context, this.activity.studentGrade.getLiangStudents()));
                this.activity.thirdRateGrid.setAdapter((ListAdapter)new StudentListAdapter(this.activity.context, this.activity.studentGrade.getZhongStudents()));
                this.activity.fourthRateGrid.setAdapter((ListAdapter)new StudentListAdapter(this.activity.context, this.activity.studentGrade.getChaStudents()));
                break;
            }
            case 6: {
                // Code 6 covers both a null result and an exception in the loading thread.
                ToastUtil.show(this.activity.context, this.activity.getString(2131230947), Toast.LENGTH_SHORT);
                break;
            }
            case 2: {
                // Codes 2 to 5 reveal the label for an empty band.
                this.activity.firstRateLabel.setVisibility(View.VISIBLE);
                break;
            }
            case 3: {
                this.activity.secondRateLabel.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                this.activity.thirdRateLabel.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                this.activity.fourthRateLabel.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
