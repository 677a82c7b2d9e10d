package com.callalio.xueyiwork.teacher.bean;

/**
 * One knowledge point on a difficulty page of SetQuesNumActivity: how many questions the bank has
 * (num) and how many the teacher wants (checkedNum), both as text.
 */
public class QuesPointsBean {
    private boolean checked;
    private String num;
    private int quesPointId;
    private String quesPointName;
    private String checkedNum;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getQuesPointId() {
        return quesPointId;
    }

    public void setQuesPointId(int quesPointId) {
        this.quesPointId = quesPointId;
    }

    public String getQuesPointName() {
        return quesPointName;
    }

    public void setQuesPointName(String quesPointName) {
        this.quesPointName = quesPointName;
    }

    public String getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(String checkedNum) {
        this.checkedNum = checkedNum;
    }
}
