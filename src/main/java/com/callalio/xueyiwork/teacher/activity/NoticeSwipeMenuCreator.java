/*
 * Builds the swipe menu for each notice row from the view type NoticeAdapter assigns. Type 0 gets
 * one action item, types 1, 3 and 4 get one status label, and type 2 gets both agree and refuse.
 * Every item uses a 70 dp width, 15 size title and a white title color. Any other type gets an
 * empty menu.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.view.swipelistview.SwipeMenu;
import com.callalio.xueyiwork.teacher.view.swipelistview.SwipeMenuCreator;
import com.callalio.xueyiwork.teacher.view.swipelistview.SwipeMenuItem;

class NoticeSwipeMenuCreator implements SwipeMenuCreator {

    final ClassNoticeDetailActivity activity;

    NoticeSwipeMenuCreator(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public void onCreateMenu(SwipeMenu menu) {
        // Cases must stay in step with NoticeAdapter's view types and with the indexes
        // NoticeMenuItemClickListener switches on.
        switch (menu.getViewType()) {
            case 0:
                addRequestLeaveItem(menu);
                return;
            case 1:
                addRequestedItem(menu);
                return;
            case 2:
                addAgreeRefuseItems(menu);
                return;
            case 3:
                addAgreedItem(menu);
                return;
            case 4:
                addRefusedItem(menu);
                return;
            default:
                return;
        }
    }

    /**
     * 状态为空,显示请出
     */
    private void addRequestLeaveItem(SwipeMenu swipeMenu) {
        SwipeMenuItem requestLeaveItem = new SwipeMenuItem(this.activity.getApplicationContext());
        requestLeaveItem.setBackground(2131427408);
        requestLeaveItem.setWidth(this.activity.dpToPx(70));
        requestLeaveItem.setTitle("请出");
        requestLeaveItem.setTitleSize(15);
        // -1 is the ARGB int for opaque white; every item here uses the same value.
        requestLeaveItem.setTitleColor(-1);
        swipeMenu.addMenuItem(requestLeaveItem);
    }

    /**
     * 状态=删除,显示已请出
     */
    private void addRequestedItem(SwipeMenu swipeMenu) {
        SwipeMenuItem requestedItem = new SwipeMenuItem(this.activity.getApplicationContext());
        requestedItem.setBackground(2131427408);
        requestedItem.setWidth(this.activity.dpToPx(70));
        requestedItem.setTitle("已请出");
        requestedItem.setTitleSize(15);
        requestedItem.setTitleColor(-1);
        swipeMenu.addMenuItem(requestedItem);
    }

    /**
     * 状态空，显示同意、拒绝
     */
    private void addAgreeRefuseItems(SwipeMenu swipeMenu) {
        // Added first, so it is index 0 in the menu, which the click listener treats as agree.
        SwipeMenuItem agreeItem = new SwipeMenuItem(this.activity.getApplicationContext());
        agreeItem.setBackground(2131427328);
        agreeItem.setWidth(this.activity.dpToPx(70));
        agreeItem.setTitle("同意");
        agreeItem.setTitleSize(15);
        agreeItem.setTitleColor(-1);
        swipeMenu.addMenuItem(agreeItem);
        // Added second, so it is index 1, which the click listener treats as refuse.
        SwipeMenuItem refuseItem = new SwipeMenuItem(this.activity.getApplicationContext());
        refuseItem.setBackground(2131427422);
        refuseItem.setWidth(this.activity.dpToPx(70));
        refuseItem.setTitle("拒绝");
        refuseItem.setTitleSize(15);
        refuseItem.setTitleColor(-1);
        swipeMenu.addMenuItem(refuseItem);
    }

    /**
     * 状态同意，显示已同意
     */
    private void addAgreedItem(SwipeMenu swipeMenu) {
        // Reuses the agree item's background so the finished state matches the action that
        // produced it.
        SwipeMenuItem requestedItem = new SwipeMenuItem(this.activity.getApplicationContext());
        requestedItem.setBackground(2131427328);
        requestedItem.setWidth(this.activity.dpToPx(70));
        requestedItem.setTitle("已同意");
        requestedItem.setTitleSize(15);
        requestedItem.setTitleColor(-1);
        swipeMenu.addMenuItem(requestedItem);
    }

    /**
     * 状态拒绝，显示已拒绝
     */
    private void addRefusedItem(SwipeMenu swipeMenu) {
        SwipeMenuItem requestedItem = new SwipeMenuItem(this.activity.getApplicationContext());
        // Reuses the refuse item's background for the same reason.
        requestedItem.setBackground(2131427422);
        requestedItem.setWidth(this.activity.dpToPx(70));
        requestedItem.setTitle("已拒绝");
        requestedItem.setTitleSize(15);
        requestedItem.setTitleColor(-1);
        swipeMenu.addMenuItem(requestedItem);
    }
}
