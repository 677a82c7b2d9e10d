/*
 * Lets a drag between the parent panel and the bottom bar resize activity.contentView. The allowed
 * band runs from 50 pixels below parentLayout's top down to bottomView's top. The height changes
 * by the raw vertical distance moved since the last handled event.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.callalio.xueyiwork.teacher.util.LogUtil;

class SplitTouchListener implements View.OnTouchListener{
    final ChangeQuesActivity activity;
    /**
     * Raw Y of the last handled event. It is pinned to a band edge when a touch starts outside the
     * band.
     */
    float lastY;
    SplitTouchListener(ChangeQuesActivity activity) {
        this.activity=activity;
        lastY = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int bootomY = activity.bottomView.getTop();
        int parentY = activity.parentLayout.getTop()+50;
        LogUtil.e("bootomY", "******"+activity.bottomHeight+"  rl_homework_detail_bottom.getHeight()"+bootomY);
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getRawY();
            if(lastY>bootomY){
                lastY=bootomY;
                return false;
            }else if(lastY<=parentY) {
                lastY=parentY;
                return false;
            }
            break;
        case MotionEvent.ACTION_MOVE:

            if(!(event.getRawY() > bootomY)){
                if(event.getRawY() < parentY){
                    lastY=parentY;
                    return false;
                }
                // Example: lastY 400 and a move to raw Y 430 give a delta of 30, so contentView
                // grows by 30 pixels.
                float delta = event.getRawY() - lastY;
                LogUtil.log("a", ""+event.getRawY()+","+lastY);
                // Moves under one pixel change nothing, yet lastY still advances below, so such
                // moves are dropped rather than added up.
                if (delta >= 1 || delta <= -1) {
                    ViewGroup.LayoutParams para1 = activity.contentView.getLayoutParams();
                    int height = (int) delta + para1.height;
                    para1.height = height;
                    activity.contentView.setLayoutParams(para1);
                }
                lastY = event.getRawY();
                break;
            }else{
                return false;
            }
        case MotionEvent.ACTION_UP:
            break;
        }
        LogUtil.e("y", ""+lastY);
        // The event is never consumed, so the view's own touch handling also runs.
        return false;
    }
    
}
