/*
 * Describes one question in a homework: its position, type, category, score, which of the four
 * options are marked, and the answer text. Besides the getters and setters there is a full
 * constructor and an empty one. The class derives nothing and checks nothing, so values such as
 * the answer and the option flags are never reconciled with each other.
 */
package com.callalio.xueyiwork.teacher.bean;

public class OtherHomeworkQuesBean {
    private int orderNumber;
    private String chapterId;
    private int quesTypeId;
    private String quesTypeName;
    /**
     * point is an int, so scores with fractions cannot be stored here.
     */
    private int point;
    private int categoryId;
    private String categoryName;
    /**
     * The four option flags are independent, so several can be true at once, as in a multi-choice
     * question, or none. quesAnswer is not computed from them.
     */
    private boolean isOptionA;
    private boolean isOptionB;
    private boolean isOptionC;
    private boolean isOptionD;
    private String quesAnswer;

    /**
     * Sets every field except chapterId, which stays null until setChapterId() is called.
     */
    public OtherHomeworkQuesBean(int orderNumber, int quesTypeId, String quesTypeName, int point, int categoryId, String categoryName, boolean isOptionA, boolean isOptionB, boolean isOptionC, boolean isOptionD, String quesAnswer) {
        this.orderNumber = orderNumber;
        this.quesTypeId = quesTypeId;
        this.quesTypeName = quesTypeName;
        this.point = point;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.isOptionA = isOptionA;
        this.isOptionB = isOptionB;
        this.isOptionC = isOptionC;
        this.isOptionD = isOptionD;
        this.quesAnswer = quesAnswer;
    }

    /**
     * Leaves the ints at 0, the flags false and the strings null.
     */
    public OtherHomeworkQuesBean() {
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getQuesTypeId() {
        return quesTypeId;
    }

    public void setQuesTypeId(int quesTypeId) {
        this.quesTypeId = quesTypeId;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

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

    public boolean isOptionA() {
        return isOptionA;
    }

    /**
     * The setters are named setIsOptionX while the getters are isOptionX(). Under the JavaBeans
     * naming rules, introspection therefore sees the read as property "optionA" and the write as
     * property "isOptionA".
     */
    public void setIsOptionA(boolean isOptionA) {
        this.isOptionA = isOptionA;
    }

    public boolean isOptionB() {
        return isOptionB;
    }

    public void setIsOptionB(boolean isOptionB) {
        this.isOptionB = isOptionB;
    }

    public boolean isOptionC() {
        return isOptionC;
    }

    public void setIsOptionC(boolean isOptionC) {
        this.isOptionC = isOptionC;
    }

    public boolean isOptionD() {
        return isOptionD;
    }

    public void setIsOptionD(boolean isOptionD) {
        this.isOptionD = isOptionD;
    }

    public String getQuesAnswer() {
        return quesAnswer;
    }

    public void setQuesAnswer(String quesAnswer) {
        this.quesAnswer = quesAnswer;
    }
}
