/*
 * Holds one scanned answer with its question type, score and question position, and is
 * Serializable so it can be passed or stored whole.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.io.Serializable;

public class ScanResultBean implements Serializable {
    private String scanAnswer;//扫描答案
    private int quesTypeId;//题目类型
    private int score;//分数缺省值0
    /**
     * Kept as text, unlike the int quesNumber in QuestionForStudentBean, so values from the two
     * beans need converting before they are compared.
     */
    private String quesNumber;//题目顺序

    public String getQuesNumber() {
        return quesNumber;
    }

    public void setQuesNumber(String quesNumber) {
        this.quesNumber = quesNumber;
    }

    public String getScanAnswer() {
        return scanAnswer;
    }

    public void setScanAnswer(String scanAnswer) {
        this.scanAnswer = scanAnswer;
    }

    public int getQuesTypeId() {
        return quesTypeId;
    }

    public void setQuesTypeId(int quesTypeId) {
        this.quesTypeId = quesTypeId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }


}
