package com.callalio.xueyiwork.teacher.bean;

/**
 * One bank (question bank package) the teacher has paid for, with its due date.
 */
public class BankDueDate {
    private int bankId;
    private String bankName;
    private String dueDate;

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
