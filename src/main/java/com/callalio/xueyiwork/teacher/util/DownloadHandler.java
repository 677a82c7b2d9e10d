/*
 * Turns the numbered messages posted by DownloadTask.download into DownloadListener calls: 1
 * start, 2 progress, 3 pause, 4 cancel, 5 error, 6 success, 7 resume. Codes 1, 2 and 7 carry a
 * byte count in obj as a boxed long, which is read back through its string form. Because it is
 * built with Handler's no-argument constructor, the listener runs on the thread that called
 * DownloadTask.start, and that thread needs a Looper.
 */
package com.callalio.xueyiwork.teacher.util;

import android.os.Handler;
import android.os.Message;

/**
 *处理来自任务的消息
 */
class DownloadHandler extends Handler {
    final DownloadTask task;

    DownloadHandler(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                task.listener.onStart(task.taskId, Long.parseLong(msg.obj.toString()));

                break;
            case 2:
                task.listener.onPublish(task.taskId, Long.parseLong(msg.obj.toString()));

                break;
            case 3:
                task.listener.onPause(task.taskId);
                break;
            case 4:
                task.listener.onCancel(task.taskId);
                break;
            case 5:
                task.listener.onError(task.taskId);
                break;
            case 6:
                task.listener.onSuccess(task.taskId, task.fileName);
                break;
            case 7:
                task.listener.onGoon(task.taskId, Long.parseLong(msg.obj.toString()));

                break;
        }
    }
}
