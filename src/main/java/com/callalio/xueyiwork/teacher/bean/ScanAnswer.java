/*
 * Carries one scanned answer sheet: the bank, class and homework it belongs to, the student who
 * wrote it, the answer text, an image name, a flag, a trHomeworkId and trType, a wrong-type label
 * and an upload count. It is Serializable, so instances can be written out whole, and all access
 * goes through plain getters and setters.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;

public class ScanAnswer implements Serializable{
    private int id;
    private String BankId;
    private String ClassId;
    private String ClassName;
    private String HomeworkId;
    private String studentNumber;
    private String studentName;
    private String Answers;
    private String Flag;
    private String imgName;
    private String trHomeworkId;
    private String trType;
    /**
     * Starts as an empty string rather than null, so callers that read it before any setter runs
     * get "".
     */
    private String wrongType = "";
    /**
     * Starts at 0; nothing here increments it, so any count comes from callers through
     * setUploadTimes.
     */
    private int uploadTimes;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBankId() {
        return BankId;
    }

    /**
     * Capitalised fields are assigned without "this.", which works because each parameter name
     * differs in case from its field; renaming a parameter to match its field would make the line
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setBankId(String bankId) {
        BankId = bankId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getHomeworkId() {
        return HomeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        HomeworkId = homeworkId;
    }

    public String getStudentNumber() {
        return studentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        this.studentNumber = studentNumber;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAnswers() {
        return Answers;
    }

    public void setAnswers(String answers) {
        Answers = answers;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getTrHomeworkId() {
        return trHomeworkId;
    }

    public void setTrHomeworkId(String trHomeworkId) {
        this.trHomeworkId = trHomeworkId;
    }

    public String getTrType() {
        return trType;
    }

    public void setTrType(String trType) {
        this.trType = trType;
    }

    public String getWrongType() {
        return wrongType;
    }

    public void setWrongType(String wrongType) {
        this.wrongType = wrongType;
    }

    public int getUploadTimes() {
        return uploadTimes;
    }

    public void setUploadTimes(int uploadTimes) {
        this.uploadTimes = uploadTimes;
    }
}
