/*
 * Pairs a homework id and name with a quesNumber value, each stored and returned without checks.
 */
package com.callalio.xueyiwork.teacher.bean;

public class TRHomeworkBean {
    /**
     * All three fields default to 0 or null, and the bean has only the implicit no-argument
     * constructor.
     */
    private int trHomeworkId;
    private String trHomeworkName;
    private int quesNumber;

    public int getTrHomeworkId() {
        return trHomeworkId;
    }

    public void setTrHomeworkId(int trHomeworkId) {
        this.trHomeworkId = trHomeworkId;
    }

    public String getTrHomeworkName() {
        return trHomeworkName;
    }

    public void setTrHomeworkName(String trHomeworkName) {
        this.trHomeworkName = trHomeworkName;
    }

    public int getQuesNumber() {
        return quesNumber;
    }

    public void setQuesNumber(int quesNumber) {
        this.quesNumber = quesNumber;
    }
}
