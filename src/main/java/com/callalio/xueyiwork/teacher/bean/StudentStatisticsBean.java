/*
 * Serializable record of one student's result on one homework: ids, number, name, level string,
 * minutes, and three lists holding categories, questions and correct questions. Every field is
 * plain get and set with no copying, so a list is shared with whoever set it, and a change made
 * through either reference shows in both. The three lists stay null until set.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One student's result on a homework, with the categories and the wrong and correct
 * questions once they are loaded.
 */
public class StudentStatisticsBean implements Serializable {
    private int homeworkId;
    private int studentId;
    private String studentnumber;
    private String studentName;
    private String homeworkLevel;
    /**
     * Starts at 0, which reads the same as a result that really took zero minutes.
     */
    private int minutes;
    /**
     * Java serialization of this bean succeeds only if the stored lists and their elements are
     * themselves serializable.
     */
    private List<CategoryForStudentBean> categorys;
    private List<QuestionForStudentBean> questions;
    /**
     * Set separately from questions; nothing here keeps the two lists disjoint or consistent with
     * each other.
     */
    private List<QuestionForStudentBean> correctQuestions;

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

    public String getStudentnumber() {
        return studentnumber;
    }

    public void setStudentnumber(String studentnumber) {
        this.studentnumber = studentnumber;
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

    public List<CategoryForStudentBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryForStudentBean> categorys) {
        this.categorys = categorys;
    }

    public List<QuestionForStudentBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionForStudentBean> questions) {
        this.questions = questions;
    }

    public List<QuestionForStudentBean> getCorrectQuestions() {
        return correctQuestions;
    }

    public void setCorrectQuestions(List<QuestionForStudentBean> correctQuestions) {
        this.correctQuestions = correctQuestions;
    }
}
