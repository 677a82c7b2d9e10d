/*
 * Models a question in a two-level tree. A big question has bigQues set to true and holds its
 * sub-questions in childQuesList. Each sub-question points back through parentId and holds a copy
 * of the parent's body text in parentQuesBody, so it can be shown without the parent object. Every
 * String field starts as "" rather than null; childQuesList stays null until set. Being
 * Serializable, a big question serializes together with its children, provided the list instance
 * set on it is serializable.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a homework or a random pick. A big question carries its children in
 * childQuesList; a child carries the big question's id and body in parentId and parentQuesBody.
 */
public class QuesRandomBean implements Serializable {
    private int id;
    private int bankId;
    /**
     * The "" defaults let callers concatenate or compare these strings without null checks, but a
     * setter given null still stores null.
     */
    private String quesType = "";
    private String quesTypeId = "";
    private String quesDiff = "";
    private String quesBody = "";
    private String quesAnswer = "";
    private String quesParse = "";
    /**
     * Options A to G occupy seven fixed slots; any option the question does not use stays "".
     */
    private String optionA = "";
    private String optionB = "";
    private String optionC = "";
    private String optionD = "";
    private String optionE = "";
    private String optionF = "";
    private String optionG = "";
    /**
     * Held as a String, while the chapter, grade, node and textbook ids below are ints; copying
     * between them needs a conversion.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * A plain int, 0 until set.
     */
    private int point;
    private boolean bigQues;
    /**
     * Meaningful only when bigQues is true. The list is held by reference, so changes made through
     * getChildQuesList change this bean as well.
     */
    private List<QuesRandomBean> childQuesList;
    /**
     * Defaults to 0, the same value an unset id has, so the value alone does not tell a
     * sub-question apart from a question with no parent; bigQues and the list carry that
     * distinction.
     */
    private int parentId;
    /**
     * A copy of the text taken when it was set; later changes to the parent's quesBody do not
     * reach it.
     */
    private String parentQuesBody = "";
    /**
     * Selection state kept alongside the question data; false for every new bean. It is written
     * through setIsChecked and read through isChecked.
     */
    private boolean isChecked;
    /**
     * Assigned by the caller; nothing here numbers or renumbers questions, so numbers must be
     * redone after the list is reordered.
     */
    private int quesNumber;
    /**
     * These context ids are ints that read 0 when unset.
     */
    private int chapterId;
    private int gradeId;
    private int nodeId;
    private int teachMaterialId;
    private int trCategoryId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public String getQuesTypeId() {
        return quesTypeId;
    }

    public void setQuesTypeId(String quesTypeId) {
        this.quesTypeId = quesTypeId;
    }

    public String getQuesDiff() {
        return quesDiff;
    }

    public void setQuesDiff(String quesDiff) {
        this.quesDiff = quesDiff;
    }

    public String getQuesBody() {
        return quesBody;
    }

    public void setQuesBody(String quesBody) {
        this.quesBody = quesBody;
    }

    public String getQuesAnswer() {
        return quesAnswer;
    }

    public void setQuesAnswer(String quesAnswer) {
        this.quesAnswer = quesAnswer;
    }

    public String getQuesParse() {
        return quesParse;
    }

    public void setQuesParse(String quesParse) {
        this.quesParse = quesParse;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public String getOptionF() {
        return optionF;
    }

    public void setOptionF(String optionF) {
        this.optionF = optionF;
    }

    public String getOptionG() {
        return optionG;
    }

    public void setOptionG(String optionG) {
        this.optionG = optionG;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public boolean isBigQues() {
        return bigQues;
    }

    public void setBigQues(boolean bigQues) {
        this.bigQues = bigQues;
    }

    public List<QuesRandomBean> getChildQuesList() {
        return childQuesList;
    }

    public void setChildQuesList(List<QuesRandomBean> childQuesList) {
        this.childQuesList = childQuesList;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentQuesBody() {
        return parentQuesBody;
    }

    public void setParentQuesBody(String parentQuesBody) {
        this.parentQuesBody = parentQuesBody;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public int getTeachMaterialId() {
        return teachMaterialId;
    }

    public void setTeachMaterialId(int teachMaterialId) {
        this.teachMaterialId = teachMaterialId;
    }

    public int getTrCategoryId() {
        return trCategoryId;
    }

    public void setTrCategoryId(int trCategoryId) {
        this.trCategoryId = trCategoryId;
    }
}
