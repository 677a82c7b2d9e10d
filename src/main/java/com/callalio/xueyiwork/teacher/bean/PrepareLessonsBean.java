/*
 * Holds one class entry for the lesson-preparation screen: class id, grade name, textbook edition,
 * subject-class name and textbook id, plus a type value and a flag for showing a delete control.
 * Its members only store and return values.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * 备课时间类
 */
public class PrepareLessonsBean {
    /**
     * No meaning is given to type here. It starts at 0 and neither constructor sets it.
     */
    private int type;
    private boolean isDeleteShow;
    /**
     * 班级id
     */
    private int classId;
    /**
     * 年级名称
     */
    private String gradeName;
    /**
     * 教材版本
     */
    private String teachEdition;
    /**
     * 科目班级名称
     */
    private String subjectClassName;
    /**
     * 教材id
     */
    private int subjectId;

    public PrepareLessonsBean() {
    }

    /**
     * Leaves type, isDeleteShow and subjectId at their defaults (0, false, 0), so a caller who
     * needs them must call their setters afterwards.
     */
    public PrepareLessonsBean(int classId, String gradeName, String teachEdition, String subjectClassName) {
        this.classId = classId;
        this.gradeName = gradeName;
        this.teachEdition = teachEdition;
        this.subjectClassName = subjectClassName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDeleteShow() {
        return isDeleteShow;
    }

    /**
     * setDeleteShow() and setIsDeleteShow() below write the same field, so either one can be used.
     */
    public void setDeleteShow(boolean deleteShow) {
        isDeleteShow = deleteShow;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTeachEdition() {
        return teachEdition;
    }

    public void setTeachEdition(String teachEdition) {
        this.teachEdition = teachEdition;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setIsDeleteShow(boolean isDeleteShow) {
        this.isDeleteShow = isDeleteShow;
    }

    public String getSubjectClassName() {
        return subjectClassName;
    }

    public void setSubjectClassName(String subjectClassName) {
        this.subjectClassName = subjectClassName;
    }
}
