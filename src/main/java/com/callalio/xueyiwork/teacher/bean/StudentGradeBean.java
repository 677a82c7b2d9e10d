/*
 * Groups students into four lists by grade band (excellent, good, average and poor), and each list
 * is set and read as a whole.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

public class StudentGradeBean {
    /**
     * All four lists are null until set, and nothing here stops one student from appearing in more
     * than one band; each getter returns the stored list itself.
     */
    private List<StudentBean> youStudents;//优秀学生
    private List<StudentBean> liangStudents;//良好学生
    private List<StudentBean> zhongStudents;//中等学生
    private List<StudentBean> chaStudents;//差评学生

    public List<StudentBean> getYouStudents() {
        return youStudents;
    }

    public void setYouStudents(List<StudentBean> youStudents) {
        this.youStudents = youStudents;
    }

    public List<StudentBean> getLiangStudents() {
        return liangStudents;
    }

    public void setLiangStudents(List<StudentBean> liangStudents) {
        this.liangStudents = liangStudents;
    }

    public List<StudentBean> getZhongStudents() {
        return zhongStudents;
    }

    public void setZhongStudents(List<StudentBean> zhongStudents) {
        this.zhongStudents = zhongStudents;
    }

    public List<StudentBean> getChaStudents() {
        return chaStudents;
    }

    public void setChaStudents(List<StudentBean> chaStudents) {
        this.chaStudents = chaStudents;
    }
}
