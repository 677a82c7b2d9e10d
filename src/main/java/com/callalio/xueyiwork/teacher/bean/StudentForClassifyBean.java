package com.callalio.xueyiwork.teacher.bean;

/**
 * A student under a question category, with the number of questions counted for them.
 */
public class StudentForClassifyBean {
    private int studentId;
    private String studentName;
    private int quesCount;

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getQuesCount() {
        return quesCount;
    }

    public void setQuesCount(int quesCount) {
        this.quesCount = quesCount;
    }
}
