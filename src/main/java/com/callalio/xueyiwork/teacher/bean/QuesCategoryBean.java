/*
 * A node of the question category tree: id and parentId link the nodes, orderIndex orders
 * siblings, and bankId names the question bank. id is an int while parentId is a String, so
 * matching a child to its parent needs a conversion on one side, for example
 * String.valueOf(id).equals(parentId).
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * A question category (subject) node, with the question bank it belongs to.
 */
public class QuesCategoryBean {
    private int id;
    private String parentId;
    private String category;
    private int orderIndex;
    private int bankId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }
}
