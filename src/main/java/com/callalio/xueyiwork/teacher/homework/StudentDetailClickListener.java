/*
 * Opens StudentStatisticsActivity for one student row. Before the activity starts, the student's
 * homework id, student id, name and level, plus the fragment's class id, are written to
 * preferences. The assignment id, the tool-homework flag, the whole student list and the row's
 * position go in as intent extras, so the activity can locate this student within the list.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;

import com.callalio.xueyiwork.teacher.activity.StudentStatisticsActivity;
import com.callalio.xueyiwork.teacher.bean.StudentStatisticsBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.Serializable;

class StudentDetailClickListener implements View.OnClickListener {
  final StudentStatisticsAdapter adapter;
  final StudentStatisticsBean bean;
  final int position;

  StudentDetailClickListener(StudentStatisticsAdapter adapter, StudentStatisticsBean paramStudentStatisticsBean,int position){
    this.adapter=adapter;
    this.bean=paramStudentStatisticsBean;
    this.position=position;
  }

  @Override
  public void onClick(View v) {
    PrefsHelper.putString2("xueyiteacher_homeworkId", this.bean.getHomeworkId()+"");
    PrefsHelper.putString2("xueyiteacher_studentId", this.bean.getStudentId()+"");
    PrefsHelper.putString2("xueyiteacher_studentName", this.bean.getStudentName());
    PrefsHelper.putString2("xueyiteacher_homeworkLevel", this.bean.getHomeworkLevel());
    PrefsHelper.putInt2("xueyiteacher_classId", this.adapter.outer.classId);
    Intent intent = new Intent();
    intent.putExtra("HOMEWORK_ASSIGN_ID", this.adapter.outer.homeworkAssignId);
    intent.putExtra("IS_TOOL_HOMEWORK", this.adapter.outer.isOtherHomework);
    // The cast throws ClassCastException if the list returned by the client is not Serializable.
    intent.putExtra("STUDENT_SCORE_LIST", (Serializable)this.adapter.outer.students);
    intent.putExtra("POSITION", this.position);
    intent.setClass(this.adapter.outer.getActivity(), StudentStatisticsActivity.class);
    this.adapter.outer.startActivity(intent);
  }
}
