/*
 * Ends the student picker when a row is tapped, returning the chosen student's number and name to
 * the caller.
 */
package com.callalio.xueyiwork.teacher.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.bean.ClassStudentBean.Student;

class StudentItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseStudentDialog dialog;

    StudentItemClickListener(ChooseStudentDialog choosestudentdialog) {
        dialog = choosestudentdialog;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Reads from the adapter rather than the full list, so the position matches the row shown
        // even after filtering.
        Student student = (Student)dialog.adapter.getItem(i);
        Intent intent = new Intent();
        intent.putExtra("STUDENT_NUMBER", student.getStudentNumber());
        intent.putExtra("STUDENT_NAME", student.getStudentName());
        // A result code of -1 is Activity.RESULT_OK; the caller receives both extras in
        // onActivityResult if it started this picker for a result.
        dialog.setResult(-1, intent);
        dialog.finish();
    }
}
