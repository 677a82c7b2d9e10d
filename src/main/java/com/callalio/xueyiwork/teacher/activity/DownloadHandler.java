/*
 * Turns status messages from DownloadService into user feedback. Depending on the case, a message
 * is logged or shown as a toast, notifications change through the service's static notification
 * manager, finished tasks leave the static downloadTasks list, queued tasks are started, or a
 * progress code is broadcast on the "android.intent.action.MY_RECEIVER" action. The intents built
 * here carry progress 101 for type 0, -1 for type 3, -2 with error text for type 4, and 0 for type
 * 6.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.LogUtil;

class DownloadHandler extends Handler {
    final DownloadService service;

    /**
     * 构造方法
     *
     * @param service DownloadService
     */
    DownloadHandler(DownloadService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent;
        Bundle bundle;
        // The case is chosen by the "type" int in the message bundle, not by msg.what. A missing
        // key reads as 0.
        switch (msg.getData().getInt("type")) {
            case 0:
                LogUtil.log("1");
                intent = new Intent();
                intent.setAction("android.intent.action.MY_RECEIVER");
                intent.putExtra("progress", 101);
                service.sendBroadcast(intent);
                break;
            case 1:
                LogUtil.log("2");
                break;
            case 2:// 用于提示下载完成
                LogUtil.log("3");
                // Looks for the task whose info id equals the message's "uid", toasts its title,
                // removes it and stops at the first match. If no task matches, nothing is removed,
                // but the notification changes, queue start and broadcast below still run.
                for (int i = 0; i < DownloadService.downloadTasks.size(); i++) {
                    String uid = msg.getData().getString("uid");
                    if (uid.equals(DownloadService.downloadTasks.get(i).getInfoId())) {
                        Toast.makeText(service, // Context
                                DownloadService.downloadTasks.get(i).getTitle() + " 下载成功", // Text
                                Toast.LENGTH_LONG) // Duration
                                .show();
                        DownloadService.downloadTasks.remove(i);
                        break;
                    }
                }
                // The notification at id 0 is cancelled before showNotification is called with 0
                // as its last argument.
                DownloadService.notificationManager.cancel(0); // 移除正在下载

                // 提醒用户下载完成
                service.showNotification(R.drawable.notification, "有任务完成下载", 0);
                // Queued tasks are started only after the finished task has been removed from
                // downloadTasks.
                service.startQueuedTasks();
                service.sendProgressBroadcast(0);
                break;
            case 3:
                LogUtil.log("4");
                service.startQueuedTasks();
                intent = new Intent();
                intent.setAction("android.intent.action.MY_RECEIVER");
                intent.putExtra("progress", -1);
                service.sendBroadcast(intent);
                break;
            case 4:
                String errorMessage = "";
                // Error paths cancel id 1 and pass 1 to showNotification, while the completion
                // path uses 0.
                DownloadService.notificationManager.cancel(1); // 移除正在下载
                service.showNotification(R.drawable.stat_sys_warning, "下载出错", 1);
                service.startQueuedTasks();
                try {
                    bundle = msg.getData();
                    String error = bundle.getString("error");
                    LogUtil.log("错误信息--》" + error);
                    // Keeps the text that starts 9 characters after the start of a fixed marker.
                    // If the marker is absent, indexOf gives -1 and the text starts at index 8. A
                    // null error throws here, and the catch then uses the exception's own message.
                    errorMessage = error.substring(error.indexOf("学科网") + 9);
                    errorMessage = "示例网提示您:" + errorMessage;
                    LogUtil.log("错误信息1--》" + error + "-------" + (error.indexOf("alert(") + 6) + "--" + (error.indexOf(")") - 1));
                } catch (Exception e) {
                    if (e != null) {
                        errorMessage = e.getLocalizedMessage();
                    }
                    e.printStackTrace();
                }

                intent = new Intent();
                intent.setAction("android.intent.action.MY_RECEIVER");
                intent.putExtra("progress", -2);
                intent.putExtra("error", errorMessage);
                // The url and url1 values from the message go back in the broadcast together with
                // the error text.
                intent.putExtra("url", msg.getData().getString("url"));
                intent.putExtra("url1", msg.getData().getString("url1"));
                service.sendBroadcast(intent);

                break;
            case 5:
                Toast.makeText(service.serviceContext, msg.getData().getString("title") + "连接服务器超时,请稍后再试!", Toast.LENGTH_LONG).show();
                DownloadService.notificationManager.cancel(1); // 移除正在下载
                service.showNotification(R.drawable.stat_sys_warning, "下载出错", 1);
                service.startQueuedTasks();
                service.sendProgressBroadcast(0);
                break;
            case 6:
                // Type 6 uses the bundle's "id" as an index into downloadTasks and parses that
                // task's info id as the notification id to cancel. The task at the same index is
                // removed next, so the cancel has to come first.
                DownloadService.notificationManager.cancel(Integer.parseInt(DownloadService.downloadTasks.get(msg.getData().getInt("id")).getInfoId())); // 移除正在下载
                DownloadService.downloadTasks.remove(msg.getData().getInt(
                        "id"));
                service.startQueuedTasks();
                intent = new Intent();
                intent.setAction("android.intent.action.MY_RECEIVER");
                intent.putExtra("progress", 0);
                service.sendBroadcast(intent);
                break;
            case 7:
                // Types 7 and 10 only toast, start queued tasks and broadcast. Unlike types 5, 8
                // and 9, they leave notifications alone.
                Toast.makeText(service.serviceContext, msg.getData().getString("title") + "的数据出错，请暂停之后稍后再下载", Toast.LENGTH_LONG).show();
                service.startQueuedTasks();
                service.sendProgressBroadcast(0);
                break;
            case 8:
                Toast.makeText(service.serviceContext, msg.getData().getString("title") + "读写出错，请稍后再下载", Toast.LENGTH_LONG).show();
                DownloadService.notificationManager.cancel(1); // 移除正在下载
                service.showNotification(R.drawable.stat_sys_warning, "下载出错", 1);
                service.startQueuedTasks();
                service.sendProgressBroadcast(0);
                break;
            case 9:
                Toast.makeText(service.serviceContext, msg.getData().getString("title") + "连接服务器超时，请稍后再下载", Toast.LENGTH_LONG).show();
                DownloadService.notificationManager.cancel(1); // 移除正在下载
                service.showNotification(R.drawable.stat_sys_warning, "下载出错", 1);
                service.startQueuedTasks();
                service.sendProgressBroadcast(0);
                break;
            case 10:
                Toast.makeText(service.serviceContext, msg.getData().getString("title") + "连接服务器出错，请稍后再下载", Toast.LENGTH_LONG).show();
                service.startQueuedTasks();
                service.sendProgressBroadcast(0);
                break;
            default:
                break;
        }
    }
}
