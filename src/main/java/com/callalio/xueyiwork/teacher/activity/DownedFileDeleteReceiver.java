/*
 * Broadcast receiver that, on any intent, blanks the document viewer's first WebView and clears
 * its cache, then drops the render thread's pending work, skipping either step while that field is
 * still null.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callalio.xueyiwork.teacher.util.LogUtil;

/**
 * 文件删除广播的接收
 *
 */
class DownedFileDeleteReceiver extends BroadcastReceiver
{
    final ViewDownedFile downedFile;

    DownedFileDeleteReceiver(ViewDownedFile vi)
    {
        super();
        this.downedFile = vi;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        LogUtil.log("测试viewDownFile删除线程--->");

        // 释放webView的资源
        if (downedFile.webView != null)
        {
            downedFile.webView.clearView();
            downedFile.webView.clearCache(true);
        }

        if (downedFile.renderThread != null)
        {
            // 文本文件解析线程停止
            downedFile.renderThread.destroy();
        }
    }
}
