/*
 * Owns a Looper thread so that PageLoadHandler, built in run, parses pages off the UI thread;
 * destroy drops queued messages whose what is 0, the default for new Message(), and posted
 * callbacks of renderThread.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.os.Looper;

/**
 * 文本文件渲染
 *
 */
class LooperThread extends Thread
{
    final ViewDownedFile downedFile;

    public boolean enabled = false;

    LooperThread(ViewDownedFile dl)
    {
        super();
        this.downedFile = dl;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        downedFile.pageLoader = new PageLoadHandler(downedFile, Looper.myLooper());
        Looper.loop();
    }

    // 线程结束
    public void destroy()
    {
        downedFile.pageLoader.removeMessages(0);
        downedFile.pageLoader.removeCallbacks(downedFile.renderThread);
    }
}
