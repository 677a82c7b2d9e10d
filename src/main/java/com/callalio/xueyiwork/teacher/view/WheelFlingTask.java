/*
 * Runs the wheel fling off the UI thread. It raises the wheel's item offset in 10-pixel steps
 * every 5 ms, up to five item heights in the given direction. It then commits the last offset with
 * moveItems and lets the wheel settle onto the centre.
 */
package com.callalio.xueyiwork.teacher.view;

class WheelFlingTask implements Runnable {
    final WheelView wheelView;
    final int direction;

    WheelFlingTask(WheelView wheelView, int direction) {
        super();
        this.wheelView = wheelView;
        this.direction = direction;
    }

    @Override
    public void run() {
        int distance;
        for (distance = 0; distance < this.wheelView.itemHeight * 5; distance += 10) {
            try {
                Thread.sleep(5L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.wheelView.setItemsOffset(this.direction > 0 ? distance : distance * -1);
        }

        // step back to the last offset that was applied
        distance = this.direction > 0 ? distance - 10 : (distance * -1 + 10);
        this.wheelView.moveItems(distance);
        this.wheelView.settleToCenter();
    }
}
