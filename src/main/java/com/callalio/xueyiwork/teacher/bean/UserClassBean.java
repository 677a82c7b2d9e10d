/*
 * Mutable record of a class linked to a user: ids, the admin and scan flags, the answer-viewing
 * time string, level, grade and class names, class number, admin user and school. Only userId,
 * classId, isScan, viewAnswersTime, gradeName and className can be read back here; every other
 * field has a setter only.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * A class of the teacher, with the scan switch and the time answers are shown.
 */
public class UserClassBean {
    private String userId;
    private String classId;
    /**
     * Boolean fields start false, so a class whose flags were never set reads as not admin and not
     * scanned.
     */
    private boolean isAdmin;
    private boolean isScan;
    /**
     * Kept as a raw string; any parsing or comparison with the current time is left to callers.
     */
    private String viewAnswersTime;
    private String levelName;
    private String gradeName;
    private String className;
    private String classNumber;
    private String adminUserId;
    private String adminUserName;
    private String schoolId;
    private String schoolName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean isScan() {
        return isScan;
    }

    public void setIsScan(boolean isScan) {
        this.isScan = isScan;
    }

    public String getViewAnswersTime() {
        return viewAnswersTime;
    }

    public void setViewAnswersTime(String viewAnswersTime) {
        this.viewAnswersTime = viewAnswersTime;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassNumber(String classNumber) {
        this.classNumber = classNumber;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setAdminUserName(String adminUserName) {
        this.adminUserName = adminUserName;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
