/*
 * Turns touches on the video into two gestures: a tap toggles the controls, and a mostly vertical
 * drag on the left half of the screen changes brightness. Down records the start point. Move
 * compares against a reference point that advances only after a movement past titleSizePx. Up
 * decides whether the whole touch was a tap.
 */
package com.callalio.xueyiwork.teacher.video;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final ActivityVideoOnline activity;

    VideoTouchListener(ActivityVideoOnline activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Codes 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE; other actions
        // change nothing.
        switch (event.getAction()) {
            case 0:
                activity.touchStartX = x;
                activity.touchStartY = y;
                activity.sliderStart = (int) x;
                activity.sliderOffset = (int) y;
                break;

            case 1:
                // A move beyond titleSizePx from the down point on either axis makes the touch a
                // drag, so the controls are not toggled; startOnLoad is reset for the next touch.
                if (Math.abs(x - activity.sliderStart) > activity.titleSizePx ||
                        Math.abs(y - activity.sliderOffset) > activity.titleSizePx) {
                    activity.startOnLoad = false;
                }
                activity.touchStartX = 0;
                activity.touchStartY = 0;
                activity.sliderStart = 0;

                // Toggle controls display based on startOnLoad flag
                if (activity.startOnLoad) {
                    activity.toggleControls();
                }
                activity.startOnLoad = true;
                break;

            case 2:
                float deltaX = x - activity.touchStartX;
                float deltaY = y - activity.touchStartY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                boolean shouldAdjustBrightness = false;

                // Determine if brightness adjustment is needed based on movement direction
                if (absDeltaX > activity.titleSizePx && absDeltaY > activity.titleSizePx) {
                    if (absDeltaX < absDeltaY) {
                        shouldAdjustBrightness = true;
                    }
                } else if (absDeltaX < activity.titleSizePx && absDeltaY > activity.titleSizePx) {
                    shouldAdjustBrightness = true;
                } else if (absDeltaX > activity.titleSizePx && absDeltaY < activity.titleSizePx) {
                    shouldAdjustBrightness = false;
                } else {
                    // Movement too small: keep the previous reference point
                    break;
                }

                // Adjust brightness if necessary and touch is on the left part of the screen
                if (shouldAdjustBrightness && x < activity.screenWidth / 2f) {
                    // Dragging down (positive deltaY) dims and dragging up brightens, by the
                    // vertical distance since the reference point.
                    if (deltaY > 0.0f) {
                        activity.decreaseBrightness(absDeltaY);
                    } else if (deltaY < 0.0f) {
                        activity.increaseBrightness(absDeltaY);
                    }
                }

                // The reference moves only after a threshold-crossing move, so small steps add up
                // until one passes titleSizePx.
                activity.touchStartX = x;
                activity.touchStartY = y;
                break;
        }

        // Every event is consumed, including ones that trigger nothing.
        return true; // Return true to indicate touch event has been consumed
    }
}
