/*
 * Holds one question from a paper as seen by a single student. It carries the question id and its
 * position in the paper, its type and its position within that type, the student's answer next to
 * the question's answer, plus a flag, a score and a type name. Values are only stored and
 * returned; nothing is checked or computed here.
 */
package com.callalio.xueyiwork.teacher.bean;

public class QuestionForStudentBean {
    private int questionId;//试卷试题id
    private int orderNumber;//试卷中试题的顺序
    private int quesTypeId;//题型id
    private int quesNumber;//题型里面的题目顺序
    private String studentAnswer;//学生答案
    private String quesAnswer;
    private int flag;
    private int score;
    private String quesTypeName;

    /**
     * Fills only the id, the paper order and the two answers; quesTypeId, quesNumber, flag and
     * score stay 0, and quesTypeName stays null until their setters are called.
     */
    public QuestionForStudentBean(int questionId, int orderNumber, String studentAnswer, String quesAnswer) {
        this.questionId = questionId;
        this.orderNumber = orderNumber;
        this.studentAnswer = studentAnswer;
        this.quesAnswer = quesAnswer;
    }

    /**
     * Leaves every int field at 0 and every String at null.
     */
    public QuestionForStudentBean() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getQuesAnswer() {
        return quesAnswer;
    }

    public void setQuesAnswer(String quesAnswer) {
        this.quesAnswer = quesAnswer;
    }


    public int getQuesTypeId() {
        return quesTypeId;
    }

    public void setQuesTypeId(int quesTypeId) {
        this.quesTypeId = quesTypeId;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }

    public String getQuesTypeName() {
        return quesTypeName;
    }

    public void setQuesTypeName(String quesTypeName) {
        this.quesTypeName = quesTypeName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
