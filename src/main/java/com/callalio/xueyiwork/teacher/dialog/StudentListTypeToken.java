package com.callalio.xueyiwork.teacher.dialog;

import com.google.gson.reflect.TypeToken;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean.Student;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<Student> in the class signature despite erasure, so Gson can
 * build Student objects instead of untyped maps.
 */
class StudentListTypeToken extends TypeToken<List<Student>> {
    final ChooseStudentDialog dialog;

    StudentListTypeToken(ChooseStudentDialog choosestudentdialog) {
        super();
        dialog = choosestudentdialog;
    }
}
