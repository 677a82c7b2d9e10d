/*
 * Records one student's result on one homework: the homework and student ids, the student's name
 * and number, a level string and a minutes value. It is Serializable so it can be passed whole.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;

public class StudentScoreListBean implements Serializable{
    private int homeworkId;//作业id
    private int studentId;//学生id
    private String studentName;//学生姓名
    /**
     * Free text with no check against a fixed set of levels.
     */
    private String homeworkLevel;//作业等级
    /**
     * Held as a whole number with no unit conversion or range check here.
     */
    private int minutes;//用时表现
    private String studentnumber;

    /**
     * Fills every field except studentnumber, which stays null until setStudentnumber is called.
     */
    public StudentScoreListBean(int homeworkId, int studentId, String studentName, String homeworkLevel, int minutes) {
        this.homeworkId = homeworkId;
        this.studentId = studentId;
        this.studentName = studentName;
        this.homeworkLevel = homeworkLevel;
        this.minutes = minutes;
    }

    /**
     * Leaves the ids and minutes at 0 and all strings at null.
     */
    public StudentScoreListBean() {
    }

    public String getStudentnumber() {
        return studentnumber;
    }

    public void setStudentnumber(String studentnumber) {
        this.studentnumber = studentnumber;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getHomeworkLevel() {
        return homeworkLevel;
    }

    public void setHomeworkLevel(String homeworkLevel) {
        this.homeworkLevel = homeworkLevel;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
