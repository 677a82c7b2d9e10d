/*
 * Runs a once-per-second counter on RegisterActivity. Each run below 120 increments counter,
 * reschedules host.timerTask one second later and posts message 13. At 120 it stops rescheduling
 * and posts message 0, which RegisterHandler uses to reset.
 */
package com.callalio.xueyiwork.teacher.activity;

    class CountdownTickRunnable implements Runnable {
        final RegisterActivity host;
        CountdownTickRunnable(RegisterActivity registeractivity) {
            host = registeractivity;
        }
        @Override
        public void run() {
            try {
                if (host.counter < 120) {
                    host.counter++;
                    host.handler.postDelayed(host.timerTask, 1000);
                    host.uiHandler.sendEmptyMessage(13);
                } else {
                    host.uiHandler.sendEmptyMessage(0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
