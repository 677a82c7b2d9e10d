/*
 * Carries one homework together with all its questions in a single flat list, with the grade and
 * chapter it belongs to and the answer card's row count. It implements Serializable, so the whole
 * bean can be written as one object. This works because QuesRandomBean is also Serializable and
 * the list field is declared as ArrayList, which is serializable itself.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A homework with its flat question list, used to correct answer cards.
 */
public class HomeworkCorrectBean implements Serializable {
    private int homeworkId;
    private int gradeId;
    private String gradeName;
    private int chapterId;
    private String chapterName;
    /**
     * Stored as given and 0 until set; nothing here checks it against the number of entries in
     * questionBeanList.
     */
    private int answerCardRowCount;
    /**
     * Declaring the field as ArrayList rather than List keeps its declared type serializable. The
     * list is shared by reference, not copied.
     */
    private ArrayList<QuesRandomBean> questionBeanList;

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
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

    public int getAnswerCardRowCount() {
        return answerCardRowCount;
    }

    public void setAnswerCardRowCount(int answerCardRowCount) {
        this.answerCardRowCount = answerCardRowCount;
    }

    public ArrayList<QuesRandomBean> getQuestionBeanList() {
        return questionBeanList;
    }

    public void setQuestionBeanList(ArrayList<QuesRandomBean> questionBeanList) {
        this.questionBeanList = questionBeanList;
    }
}
