/*
 * Handles a tap on one class in the marking screen. When the class has students, it builds a
 * string of their student numbers into a static field of CorrectHomeworkActivity, saves the class
 * id and display name to preferences, hands the student list to the activity and then opens the
 * scanner. A class with no students only shows a toast. The shared string and the saved
 * preferences are set before openScanner is called.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.ArrayList;

/**
 * 选择班级后保存学生信息并开始阅卷
 */
class ClassSelectListener implements View.OnClickListener {
    /**
     * This activity owns the shared homeworkInfo field, receives the student list and gives the
     * context for the empty-class toast.
     */
    final CorrectHomeworkActivity activity;
    ClassStudentBean classBean;

    /**
     * 构造方法
     *
     * @param activity  CorrectHomeworkActivity
     * @param classBean ClassStudentBean
     */
    public ClassSelectListener(CorrectHomeworkActivity activity, ClassStudentBean classBean) {
        this.activity = activity;
        this.classBean = classBean;
    }

    @Override
    public void onClick(final View v) {
        // A null or empty student list falls to the else branch, so the scanner is never opened
        // for a class without students.
        if (classBean.getStudents() != null && classBean.getStudents().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (ClassStudentBean.Student student : classBean.getStudents()) {
                builder.append("_");
                builder.append(student.getStudentNumber());
            }
            // Every number has an underscore on each side, so students 3 and 7 give "_3_7_".
            CorrectHomeworkActivity.homeworkInfo = builder.append("_").toString();
            PrefsHelper.putString2("xueyiteacher_correctClassId", classBean.getClassId() + "");
            // The stored name is the grade name and the class name joined with no separator.
            PrefsHelper.putString2("xueyiteacher_correctClassName", classBean.getGradeName() + classBean.getClassName());
            ArrayList<ClassStudentBean.Student> students = classBean.getStudents();
            activity.saveStudentList(students);
            activity.openScanner();
        } else {
            ToastUtil.show(activity.activityContext, activity.getString(R.string.error_homework_student_zero), Toast.LENGTH_SHORT);
        }
    }
}
