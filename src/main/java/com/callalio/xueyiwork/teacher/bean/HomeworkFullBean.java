/*
 * Pairs a total count with a list of HomeworkBean items. allCount is set separately from the list,
 * so it need not equal the list's size, and the list is kept as the same reference that was passed
 * in.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

public class HomeworkFullBean {
    private int allCount;
    private List<HomeworkBean> homeworkBeanList;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public List<HomeworkBean> getHomeworkBeanList() {
        return homeworkBeanList;
    }

    public void setHomeworkBeanList(List<HomeworkBean> homeworkBeanList) {
        this.homeworkBeanList = homeworkBeanList;
    }
}
