/*
 * Groups textbook entries under one subject id.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

public class TeachMaterialDivideBean {
    /**
     * Defaults to 1 rather than 0, so a bean that is never given a subject reports subject 1.
     */
    private int subjectId=1;//学科id
    /**
     * Null until set; the getter returns that same list.
     */
    private List<TeachMaterialBean> teachMaterialBeanList;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public List<TeachMaterialBean> getTeachMaterialBeanList() {
        return teachMaterialBeanList;
    }

    public void setTeachMaterialBeanList(List<TeachMaterialBean> teachMaterialBeanList) {
        this.teachMaterialBeanList = teachMaterialBeanList;
    }
}
