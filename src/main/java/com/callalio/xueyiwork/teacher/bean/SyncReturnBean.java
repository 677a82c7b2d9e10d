/*
 * Reports the outcome of a sync call: whether the token has expired, an sFlag value and an error
 * text.
 */
package com.callalio.xueyiwork.teacher.bean;

public class SyncReturnBean {
    private boolean isExpire;//token是否过期
    private boolean sFlag;
    /**
     * Null until set, while both booleans read false by default.
     */
    private String error;

    public boolean isExpire() {
        return isExpire;
    }

    public void setIsExpire(boolean isExpire) {
        this.isExpire = isExpire;
    }

    public boolean issFlag() {
        return sFlag;
    }

    public void setsFlag(boolean sFlag) {
        this.sFlag = sFlag;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
