/*
 * A Gson TypeToken subclass that captures the generic type List<Student>, so Gson can parse a JSON
 * array into Student objects despite type erasure.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.google.gson.reflect.TypeToken;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean.Student;

import java.util.List;

    class StudentListTypeToken extends TypeToken<List<Student>>{
        final ScanResultActivity host;
        StudentListTypeToken(ScanResultActivity scanresultactivity) {
            host = scanresultactivity;
        }
    }
