package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;

/**
 * One class to assign homework to, with its chosen students' ids joined by "^". Passed from
 * ChooseClassActivity to ArrangeOtherSetActivity as a Serializable extra.
 */
public class ArrangeClassInfoBean implements Serializable {
    private String classId;
    private String className;
    private String studentIds;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(String studentIds) {
        this.studentIds = studentIds;
    }
}
