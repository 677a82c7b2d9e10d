/*
 * Lets the user drag a handle view to resize activity.scrollView vertically, tracking the
 * screen-absolute Y position in lastY. Drags are followed only between the footer's top and the
 * toolbar's bottom plus the handle's height. Outside that band, lastY is pinned to the nearer
 * edge. Every path returns false, leaving the event to the view's own handling.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * @类名 DetailDragTouchListener
 * @描述 详情页滑动监听
 */
class DetailDragTouchListener implements View.OnTouchListener {
    final HomeworkContentActivity activity;

    DetailDragTouchListener(HomeworkContentActivity aty) {
        this.activity = aty;
    }

    /**
     * Raw Y of the previous touch event; the next move's offset is measured from it.
     */
    float lastY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 底部布局
        int bottomY = activity.footerLayout.getTop();
        int topY = activity.toolbarLayout.getBottom() + v.getHeight();
        LogUtil.e("bootomY", "******" + activity.loadedCount
                + "  rl_homework_detail_bottom.getHeight()" + bottomY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                if (lastY > bottomY) {
                    lastY = bottomY;
                    return false;
                }
                if (lastY <= topY) {
                    lastY = topY;
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getRawY() > bottomY) {
                    lastY = bottomY;
                    return false;
                }
                if (event.getRawY() < topY) {
                    lastY = topY;
                    return false;
                }
                float offsetY = event.getRawY() - lastY;
                LogUtil.a("a", event.getRawY() + "," + lastY);
                // Moves under one pixel are ignored. Otherwise the height follows the finger: with
                // lastY 500 and raw Y 520, the scroll view grows by 20 pixels.
                if (offsetY >= 1 || offsetY <= -1) {
                    ViewGroup.LayoutParams params = activity.scrollView.getLayoutParams();
                    params.height += (int) offsetY;
                    activity.scrollView.setLayoutParams(params);
                }
                lastY = event.getRawY();
                break;
        }
        LogUtil.e("y", "" + lastY);
        return false;
    }
}
