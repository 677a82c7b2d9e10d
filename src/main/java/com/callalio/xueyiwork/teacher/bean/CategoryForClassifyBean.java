/*
 * Pairs a category id with the students who got that category wrong; unlike CategoryBean it is not
 * Serializable and has no name, count or accuracy.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

/**
 * The students who got questions of one category wrong.
 */
public class CategoryForClassifyBean {
    private int categoryId;
    /**
     * Null until setStudentForClassifyBeanList is called.
     */
    private List<StudentForClassifyBean> studentForClassifyBeanList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<StudentForClassifyBean> getStudentForClassifyBeanList() {
        return studentForClassifyBeanList;
    }

    public void setStudentForClassifyBeanList(List<StudentForClassifyBean> studentForClassifyBeanList) {
        this.studentForClassifyBeanList = studentForClassifyBeanList;
    }
}
