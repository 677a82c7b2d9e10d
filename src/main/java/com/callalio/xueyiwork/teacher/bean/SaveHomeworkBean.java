package com.callalio.xueyiwork.teacher.bean;

/**
 * Result of saving a homework: success flag and the new homework id.
 */
public class SaveHomeworkBean {
    private boolean success;
    private int id;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
