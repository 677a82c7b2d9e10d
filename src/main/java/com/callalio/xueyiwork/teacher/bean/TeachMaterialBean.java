/*
 * Describes one textbook entry: its ids, name, grade id and name, subject id, a type, a trName and
 * whether a delete control is shown. Data only flows in through the constructor or setters and out
 * through getters.
 */
package com.callalio.xueyiwork.teacher.bean;

/**
 * 教材类
 */
public class TeachMaterialBean {
    private int id;
    private int teachMaterialId;//教材id
    private String teachMaterialName;//教材名称
    private int gradeNodeId;//年级
    private String gradeName;//年级名称
    private int bankId;//学科id
    /**
     * Defaults to false; it is changed through setDeleteShow and read through isDeleteShow.
     */
    private boolean isDeleteShow;
    /**
     * Plain int with no fixed set of values enforced here.
     */
    private int type;
    private String trName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Fills only the textbook id, name, grade and subject; id and type stay 0, isDeleteShow stays
     * false and trName stays null.
     */
    public TeachMaterialBean(int teachMaterialId, String teachMaterialName, int gradeNodeId, String gradeName, int bankId) {
        this.teachMaterialId = teachMaterialId;
        this.teachMaterialName = teachMaterialName;
        this.gradeNodeId = gradeNodeId;
        this.gradeName = gradeName;
        this.bankId = bankId;
    }

    /**
     * Leaves every field at its Java default, so bankId and gradeNodeId read 0 until they are set.
     */
    public TeachMaterialBean() {
    }

    public boolean isDeleteShow() {
        return isDeleteShow;
    }

    public void setDeleteShow(boolean deleteShow) {
        isDeleteShow = deleteShow;
    }

    public int getTeachMaterialId() {
        return teachMaterialId;
    }

    public void setTeachMaterialId(int teachMaterialId) {
        this.teachMaterialId = teachMaterialId;
    }

    public String getTeachMaterialName() {
        return teachMaterialName;
    }

    public void setTeachMaterialName(String teachMaterialName) {
        this.teachMaterialName = teachMaterialName;
    }

    public int getGradeNodeId() {
        return gradeNodeId;
    }

    public void setGradeNodeId(int gradeNodeId) {
        this.gradeNodeId = gradeNodeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTrName() {
        return trName;
    }

    public void setTrName(String trName) {
        this.trName = trName;
    }
}
