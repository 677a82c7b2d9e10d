/*
 * Turns swipe-menu taps on notice rows into status changes. It records the row and target process
 * text on ClassNoticeDetailActivity for NoticeHandler's case 8, then passes the notice id and a
 * process code to loadNotices. The menu's view type and item index decide the action.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.bean.ClassNoticeBean;
import com.callalio.xueyiwork.teacher.view.swipelistview.OnMenuItemClickListener;
import com.callalio.xueyiwork.teacher.view.swipelistview.SwipeMenu;

class NoticeMenuItemClickListener implements OnMenuItemClickListener {

    final ClassNoticeDetailActivity activity;

    NoticeMenuItemClickListener(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        this.activity.selectedPosition = position;
        String id = ((ClassNoticeBean) this.activity.noticeList.get(position)).getId();
        switch (menu.getViewType()) {
            // Row type 0 offers a single item, so any index sends code "1" and marks the row
            // "已删除"; it then falls into case 1's return.
            case 0:
                this.activity.filterText = "已删除";
                this.activity.loadNotices(id, "1");
            // Types 1, 3 and 4 show finished states, so taps do nothing.
            case 1:
            default:
                return;
            case 2:
                switch (index) {
                    // Index order matches the creator, which adds agree first and refuse second;
                    // agree sends "3" and refuse sends "2".
                    case 0:
                        this.activity.filterText = "已同意";
                        this.activity.loadNotices(id, "3");
                        return;
                    case 1:
                        this.activity.filterText = "已拒绝";
                        this.activity.loadNotices(id, "2");
                        return;
                    default:
                        return;
                }
        }
    }
}
