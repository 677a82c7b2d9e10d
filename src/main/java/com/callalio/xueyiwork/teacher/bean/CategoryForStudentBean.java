/*
 * Serializable bean for one category; the id can be set but has no getter, so only the name is
 * read back.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;

/**
 * One category in which a student got questions wrong.
 */
public class CategoryForStudentBean implements Serializable {
    private int categoryId;
    private String categoryName;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
