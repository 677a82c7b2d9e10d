/*
 * Mutable record of a teacher account: message, user and school ids, names, type, trial due date,
 * two point counts, the server date, an rmb amount and a list of BankDueDate entries. Dates are
 * kept as raw strings, so any parsing or comparison happens in callers. Each field has plain
 * accessors, except schoolId, which can only be set here.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

/**
 * The teacher's account: school, service type, points and the trial and bank due dates
 * with the server's date to compare them against.
 */
public class TeacherInfoBean {
    private String msg;
    private String userId;
    private String userName;
    private String schoolId;
    private String schoolName;
    private String type;
    /**
     * Stored as received with no format check, so comparing it with serverDate only makes sense if
     * both strings use the same format.
     */
    private String trialDueDate;
    private int normalPoint;
    private int seniorPoint;
    private String serverDate;
    private int rmb;
    /**
     * Null until setBankDueDateList is called; the setter keeps the caller's list itself, not a
     * copy.
     */
    private List<BankDueDate> bankDueDateList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTrialDueDate() {
        return trialDueDate;
    }

    public void setTrialDueDate(String trialDueDate) {
        this.trialDueDate = trialDueDate;
    }

    public int getNormalPoint() {
        return normalPoint;
    }

    public void setNormalPoint(int normalPoint) {
        this.normalPoint = normalPoint;
    }

    public int getSeniorPoint() {
        return seniorPoint;
    }

    public void setSeniorPoint(int seniorPoint) {
        this.seniorPoint = seniorPoint;
    }

    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    public List<BankDueDate> getBankDueDateList() {
        return bankDueDateList;
    }

    public void setBankDueDateList(List<BankDueDate> bankDueDateList) {
        this.bankDueDateList = bankDueDateList;
    }
}
