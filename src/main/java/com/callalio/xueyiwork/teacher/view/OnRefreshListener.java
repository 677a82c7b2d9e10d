/*
 * RefreshHideTask calls onRefresh once it has brought the header's top margin down to 0.
 */
package com.callalio.xueyiwork.teacher.view;

/**
 * 自定义下拉刷新布局RefreshableView的刷新监听内容
 */
public interface OnRefreshListener {
    void onRefresh();
}
