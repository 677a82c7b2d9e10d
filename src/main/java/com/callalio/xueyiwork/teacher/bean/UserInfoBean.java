/*
 * Mutable record of a user: numeric user, group and school ids, a passport serial, the name, point
 * and money as strings, charge mode, days and msg. Only userId, passportSn, msg and schoolId can
 * be read back here; the other fields have setters only.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * The logged-in user, or the message the server sent instead.
 */
public class UserInfoBean {
    private int userId;
    private String passportSn;
    private String userName;
    private String point;
    private String money;
    private int userGroupId;
    private int chargeMode;
    private int days;
    /**
     * A separate field, so one instance can carry both a message and user data, and nothing here
     * records which of the two a response filled.
     */
    private String msg;
    private int schoolId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPassportSn() {
        return passportSn;
    }

    public void setPassportSn(String passportSn) {
        this.passportSn = passportSn;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setUserGroupId(int userGroupId) {
        this.userGroupId = userGroupId;
    }

    public void setChargeMode(int chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
}
