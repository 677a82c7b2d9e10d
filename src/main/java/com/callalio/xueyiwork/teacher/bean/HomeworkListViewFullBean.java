/*
 * Pairs a total count with a list of HomeWorkListViewBean rows. The setter keeps the caller's list
 * reference, so later changes to that list show here, and allCount is not tied to the list's size.
 */
package com.callalio.xueyiwork.teacher.bean;

import java.util.List;

/**
 * 全部作业实体类
 */
public class HomeworkListViewFullBean {
    private int allCount;
    private List<HomeWorkListViewBean> homeWorkListViewBeanList;

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public List<HomeWorkListViewBean> getHomeWorkListViewBeanList() {
        return homeWorkListViewBeanList;
    }

    public void setHomeWorkListViewBeanList(List<HomeWorkListViewBean> homeWorkListViewBeanList) {
        this.homeWorkListViewBeanList = homeWorkListViewBeanList;
    }
}
