/*
 * Describes one question type: its id, name, a selection marker, an order value, a point string,
 * and an int question count and point. It also has a checked flag for selection. Members only
 * store values.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * 题型
 */
public class QuesType {
    private String id;
    private String quesTypeName;
    private String isSelectType;
    /**
     * orderIndex is a String, so sorting by it compares text. For example, "10" sorts before "9",
     * and callers that need numeric order must parse it first.
     */
    private String orderIndex;
    /**
     * homeworkQuesPoint (a string) and point (an int) are separate fields; setting one does not
     * update the other.
     */
    private String homeworkQuesPoint;
    private int quesNumber;
    private int point;
    /**
     * Starts as false. Its setter is named setIsChecked(), not setChecked().
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public String getIsSelectType() {
        return isSelectType;
    }

    public void setIsSelectType(String isSelectType) {
        this.isSelectType = isSelectType;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getHomeworkQuesPoint() {
        return homeworkQuesPoint;
    }

    public void setHomeworkQuesPoint(String homeworkQuesPoint) {
        this.homeworkQuesPoint = homeworkQuesPoint;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
