/*
 * Holds one homework entry as the teacher's list shows it: its id and name, its question bank, the
 * textbook, grade and chapter it belongs to, and its question types. Each id/name pair, such as
 * gradeId and gradeName, is stored as two separate fields, so it stays consistent only if the code
 * that fills the bean sets both. The checked flag keeps per-row selection state alongside the
 * server data.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * One homework of the teacher's homework list. quesTypeIds and quesTypeNames are comma separated.
 */
public class HomeworkBean {
    private int homeworkId;
    private String homeworkName;
    /**
     * Question bank id; 0 until set.
     */
    private int bankId;
    private String audioPath;
    /**
     * Kept as unparsed text, so sorting or comparing homeworks by it follows the string's format
     * rather than real dates.
     */
    private String createDate;
    private String comment;
    private int teachmaterialId;
    private String teachmaterialName;
    private int gradeId;
    private String gradeName;
    /**
     * Stored as a plain int with no range check; 0 until set.
     */
    private int trType;
    /**
     * Both comma-separated strings are stored exactly as given; nothing here splits them or checks
     * that they hold the same number of entries.
     */
    private String quesTypeIds;
    private String quesTypeNames;
    private int chapterId;
    private String chapterName;
    /**
     * Starts false for every new bean, so a freshly loaded list has no row selected.
     */
    private boolean checked;

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getTeachmaterialId() {
        return teachmaterialId;
    }

    public void setTeachmaterialId(int teachmaterialId) {
        this.teachmaterialId = teachmaterialId;
    }

    public String getTeachmaterialName() {
        return teachmaterialName;
    }

    public void setTeachmaterialName(String teachmaterialName) {
        this.teachmaterialName = teachmaterialName;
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

    public void setTrType(int trType) {
        this.trType = trType;
    }

    public String getQuesTypeIds() {
        return quesTypeIds;
    }

    public void setQuesTypeIds(String quesTypeIds) {
        this.quesTypeIds = quesTypeIds;
    }

    public String getQuesTypeNames() {
        return quesTypeNames;
    }

    public void setQuesTypeNames(String quesTypeNames) {
        this.quesTypeNames = quesTypeNames;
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

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
