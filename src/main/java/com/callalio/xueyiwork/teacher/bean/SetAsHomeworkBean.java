/*
 * Describes one class in the homework-assignment choice. isHomework and viewAnswersTime are kept
 * as text exactly as given, so the flag's values and the time format are whatever the caller
 * stores.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * A class the homework can be set for, with whether it is set and when answers open.
 */
public class SetAsHomeworkBean {
    private int classId;
    private String className;
    /**
     * A String rather than a boolean, so any test on it must compare text, and it may be null.
     */
    private String isHomework;
    private String viewAnswersTime;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getIsHomework() {
        return isHomework;
    }

    public void setIsHomework(String isHomework) {
        this.isHomework = isHomework;
    }

    public String getViewAnswersTime() {
        return viewAnswersTime;
    }

    public void setViewAnswersTime(String viewAnswersTime) {
        this.viewAnswersTime = viewAnswersTime;
    }
}
