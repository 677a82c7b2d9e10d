/*
 * Mutable pair of an int typeId and its name trName with plain accessors; typeId is 0 until set.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * A homework type: id and name.
 */
public class TRTypeBean {
    private int typeId;
    private String trName;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTrName() {
        return trName;
    }

    public void setTrName(String trName) {
        this.trName = trName;
    }
}
