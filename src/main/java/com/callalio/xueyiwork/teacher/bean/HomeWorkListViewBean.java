/*
 * Holds one row of the homework list: which kind of homework it is, the ids that identify it, its
 * name and class, the participant and completion counts, and display strings for rate, minutes and
 * mark time. Every member is a plain getter or setter with no checks or derived values, so
 * whatever fills the row decides each value and its format.
 */
package com.callalio.xueyiwork.teacher.bean;

//全部作业适配器对应实体类
public class HomeWorkListViewBean {

    /**
     * Because the field starts at 0, a row whose setType() is never called is treated as the first
     * kind.
     */
    private int type = 0;//0传统作业,1智能作业

    private int bankId;

    private int homeworkId;

    private String homeworkName;

    /**
     * Kept next to homeworkId and classId as a separate value; nothing in this class links the
     * three ids or checks that they agree.
     */
    private int homeworkAssignId;

    private int classId;

    /**
     * participantsCount and completeCount are independent ints, and nothing enforces completeCount
     * <= participantsCount. A caller that derives a ratio from them must handle a
     * participantsCount of 0.
     */
    private int participantsCount;

    private int completeCount;

    //正确率
    private String qualificationRate;

    /**
     * minutes and markTime are stored as strings with no parsing, so the code that fills the row
     * fixes their format.
     */
    private String minutes;

    private String markTime;

    private String className;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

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

    public int getHomeworkAssignId() {
        return homeworkAssignId;
    }

    public void setHomeworkAssignId(int homeworkAssignId) {
        this.homeworkAssignId = homeworkAssignId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getParticipantsCount() {
        return participantsCount;
    }

    public void setParticipantsCount(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public String getQualificationRate() {
        return qualificationRate;
    }

    public void setQualificationRate(String qualificationRate) {
        this.qualificationRate = qualificationRate;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
