/*
 * Mutable record of one student: an id, a name, a number and a float score. Only the name has a
 * getter here, and score stays 0.0f until setScore is called.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * A student in a result band or submit list.
 */
public class StudentBean {
    private int studentId;
    private String studentName;
    private String studentNumber;
    private float score;

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
