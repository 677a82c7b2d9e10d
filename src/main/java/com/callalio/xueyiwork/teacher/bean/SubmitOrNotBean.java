/*
 * Splits students into those who have submitted and those who have not, as two lists that start
 * null and are set and read whole.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

public class SubmitOrNotBean {
    private List<StudentBean> submitStudents;//已提交
    private List<StudentBean> notSubmitStudents;//未提交

    public List<StudentBean> getSubmitStudents() {
        return submitStudents;
    }

    public void setSubmitStudents(List<StudentBean> submitStudents) {
        this.submitStudents = submitStudents;
    }

    public List<StudentBean> getNotSubmitStudents() {
        return notSubmitStudents;
    }

    public void setNotSubmitStudents(List<StudentBean> notSubmitStudents) {
        this.notSubmitStudents = notSubmitStudents;
    }
}
