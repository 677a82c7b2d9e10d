/*
 * Describes one available question bank: its id, name, education level and subject codes, four
 * "include" strings, a sort index and a closed marker. It has a constructor that sets all ten
 * fields and an empty one; there are no other checks or derived values.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * 获取可用题库实体类
 */
public class QuesBanksBean {
    private int id;
    private String quesBank;
    /**
     * educational and subject are stored as int codes. Nothing in this class maps them to names.
     */
    private int educational;
    private int subject;
    /**
     * The four include fields are kept as raw strings and never split or parsed here, so any list
     * format inside them is up to whoever reads them.
     */
    private String includePaperType;
    private String includeQuesType;
    private String includeQuesAbilityLevel;
    private String includeQuesCategoryTree;
    /**
     * orderIndex is only stored. Sorting banks by it is left to callers.
     */
    private int orderIndex;
    /**
     * isClose is an int rather than a boolean, and this class gives no meaning to any of its
     * values.
     */
    private int isClose;

    public QuesBanksBean(int id, String quesBank, int educational, int subject, String includePaperType, String includeQuesType, String includeQuesAbilityLevel, String includeQuesCategoryTree, int orderIndex, int isClose) {
        this.id = id;
        this.quesBank = quesBank;
        this.educational = educational;
        this.subject = subject;
        this.includePaperType = includePaperType;
        this.includeQuesType = includeQuesType;
        this.includeQuesAbilityLevel = includeQuesAbilityLevel;
        this.includeQuesCategoryTree = includeQuesCategoryTree;
        this.orderIndex = orderIndex;
        this.isClose = isClose;
    }

    /**
     * Leaves the ints at 0 and the strings null.
     */
    public QuesBanksBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuesBank() {
        return quesBank;
    }

    public void setQuesBank(String quesBank) {
        this.quesBank = quesBank;
    }

    public int getEducational() {
        return educational;
    }

    public void setEducational(int educational) {
        this.educational = educational;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getIncludePaperType() {
        return includePaperType;
    }

    public void setIncludePaperType(String includePaperType) {
        this.includePaperType = includePaperType;
    }

    public String getIncludeQuesType() {
        return includeQuesType;
    }

    public void setIncludeQuesType(String includeQuesType) {
        this.includeQuesType = includeQuesType;
    }

    public String getIncludeQuesAbilityLevel() {
        return includeQuesAbilityLevel;
    }

    public void setIncludeQuesAbilityLevel(String includeQuesAbilityLevel) {
        this.includeQuesAbilityLevel = includeQuesAbilityLevel;
    }

    public String getIncludeQuesCategoryTree() {
        return includeQuesCategoryTree;
    }

    public void setIncludeQuesCategoryTree(String includeQuesCategoryTree) {
        this.includeQuesCategoryTree = includeQuesCategoryTree;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }
}
