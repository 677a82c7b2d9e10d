/*
 * Serializable bean for one error category of a homework, with plain getters and setters and no
 * checks, so it can be put into an Intent or Bundle.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One error category of a homework: its question count, accuracy (kept as text) and the
 * students who got it wrong.
 */
public class CategoryBean implements Serializable {
    private int categoryId;
    private String categoryName;
    /**
     * Stays 0 until set.
     */
    private int quesCount;
    /**
     * Kept as the given text, so it is neither parsed nor range-checked here.
     */
    private String accuracy;
    /**
     * Null until set; the getter returns this same list rather than a copy, so changes made
     * through it affect the bean.
     */
    private List<StudentForClassifyBean> studentForClassifyBeanList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getQuesCount() {
        return quesCount;
    }

    public void setQuesCount(int quesCount) {
        this.quesCount = quesCount;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public List<StudentForClassifyBean> getStudentForClassifyBeanList() {
        return studentForClassifyBeanList;
    }

    public void setStudentForClassifyBeanList(List<StudentForClassifyBean> studentForClassifyBeanList) {
        this.studentForClassifyBeanList = studentForClassifyBeanList;
    }
}
