/*
 * Slides every wheel item by the absolute value of direction, one pixel per step with a 2 ms
 * pause, and posts message 1 to the wheel's handler after each step. Because it sleeps, it is
 * meant for a background thread. At the end it reports the first item left centred to the wheel's
 * listener.
 */
package com.callalio.xueyiwork.teacher.view;

import android.os.Message;

class WheelSettleTask implements Runnable {
    final WheelView wheelView;
    final int direction;

    WheelSettleTask(WheelView wheelView, int direction) {
        super();
        this.wheelView = wheelView;
        this.direction = direction;
    }

    @Override
    public void run() {
        // Direction 0 gives remaining 0 and sign -1, so the loop goes straight to the final step,
        // moves nothing, and only reports the centred item.
        int remaining = this.direction > 0 ? this.direction : this.direction * -1;
        int sign = this.direction > 0 ? 1 : -1;
        for (; ; ) {
            int next = remaining - 1;
            // With direction 3 the items move 1, then 1, then 1 on this final step.
            if (next <= 0) {
                for (WheelItem wheelItem2 : this.wheelView.items) {
                    wheelItem2.moveBy(remaining * sign);
                }
                Message message2 = new Message();
                message2.what = 1;
                this.wheelView.handler.sendMessage(message2);
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // report the item that ended up in the center
                for (WheelItem wheelItem : this.wheelView.items) {
                    if (!wheelItem.isInCenter()) {
                        continue;
                    }
                    if (this.wheelView.listener != null) {
                        this.wheelView.listener.onItemSelected(wheelItem.index, wheelItem.text);
                    }
                    break;
                }
                return;
            }
            for (WheelItem wheelItem1 : this.wheelView.items) {
                wheelItem1.moveBy(1 * sign);
            }
            Message message = new Message();
            message.what = 1;
            this.wheelView.handler.sendMessage(message);
            try {
                Thread.sleep(2L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            remaining = next;
        }
    }
}
