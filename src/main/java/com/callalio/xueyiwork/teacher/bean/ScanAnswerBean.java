/*
 * Holds one question's result from a scanned sheet. It records which question it is (quesId,
 * parentId, quesNumber), the standard and student answers, the awarded and full marks, and the
 * grade, chapter and category it belongs to. Everything is a plain field, so any marking that
 * compares stuAnswer with quesAnswer and sets point happens outside this class.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * One question's scanned answer as stored (as JSON) with a scanned sheet and uploaded.
 */
public class ScanAnswerBean {
    private int quesId;
    /**
     * An int id that is 0 unless set.
     */
    private int parentId;
    /**
     * Kept as text, matching the String quesTypeId in QuesRandomBean, so it can be copied across
     * without conversion.
     */
    private String quesTypeId;
    private String quesAnswer;//标准答案
    private String stuAnswer;//学生答案
    private int gradeId;
    private String gradeName;
    private int chapterId;
    private String chapterName;
    private String categoryId;
    private String categoryName;
    /**
     * Nothing here keeps point between 0 and score. For example, 3 marks out of a possible 5 is
     * point 3 and score 5, and both must be set by the caller.
     */
    private int point;//得分
    /**
     * A String here, unlike the int quesNumber in QuesRandomBean, so copying across needs a
     * conversion such as String.valueOf.
     */
    private String quesNumber;
    private int score;//满分

    public int getQuesId() {
        return quesId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getQuesTypeId() {
        return quesTypeId;
    }

    public void setQuesTypeId(String quesTypeId) {
        this.quesTypeId = quesTypeId;
    }

    public String getQuesAnswer() {
        return quesAnswer;
    }

    public void setQuesAnswer(String quesAnswer) {
        this.quesAnswer = quesAnswer;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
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

    public String getQuesNumber() {
        return quesNumber;
    }

    public void setQuesNumber(String quesNumber) {
        this.quesNumber = quesNumber;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
