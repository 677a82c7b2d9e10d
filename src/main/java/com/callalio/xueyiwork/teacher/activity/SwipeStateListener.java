/*
 * Receives swipe start and end for a notice row's position and ignores both.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.view.swipelistview.OnSwipeListener;

class SwipeStateListener implements OnSwipeListener {

    final ClassNoticeDetailActivity activity;

    SwipeStateListener(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    @Override
    public void onSwipeStart(int position) {
    }

    @Override
    public void onSwipeEnd(int position) {
    }
}
