/*
 * Runs downloads in the background: tasks are read from DownInfoDbHelper by status into the static
 * downloadTasks list, and at most three run at once. onCreate restores tasks with statuses 3, 2
 * and 6. Each onStart reads an int "conFlag" extra and, depending on it, loads status-1 rows,
 * starts queued tasks, or pauses everything. startQueuedTasks moves a task from status 1 to 2 and
 * creates its notification. showNotification posts finish and error notices, and
 * sendProgressBroadcast sends the MY_RECEIVER broadcast. onDestroy stops every task and empties
 * the list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.StoragePaths;
import com.callalio.xueyiwork.teacher.database.DownInfoDbHelper;
import com.callalio.xueyiwork.teacher.util.FileIconMapper;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpRequestRetryHandler;

/**
 * @description: 下载任务的控制台
 */
public class DownloadService extends Service {
    String userName;
    String userId;
    String passwordSn;
    DownInfoDbHelper dbHelper;   
    private int connFlag = 0;
    Notification notification;
    private Notification finishNotification;
    private Notification errorNotification;
    /**
     * Static, so it can be reached from outside the service; set in onCreate.
     */
    public static NotificationManager notificationManager;
    Context serviceContext = this;
    String downloadDir;
    /**
     * Static, so the list outlives a single service instance until onDestroy clears it.
     */
    public static List<DownloadTask> downloadTasks = new ArrayList<DownloadTask>();
    private int retryCount = 0;
    Handler handler = new DownloadHandler(this);
    HttpRequestRetryHandler retryHandler = new RequestRetryHandler(this);
    
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onLowMemory() {
        LogUtil.printWithTag("DownloadService--->onLowMemory", "");
        super.onLowMemory();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.printWithTag("DownloadService--->onCreate", "");
        userId = PrefsHelper.getString2("xueyiteacher_userId");
        passwordSn = PrefsHelper.getString2("xueyiteacher_PasswordSn");
        userName = PrefsHelper.getString2("xueyiteacher_userName");
        StringBuilder sb = new StringBuilder();
        sb.append(StoragePaths.externalStorageRoot);
        sb.append("/xueyi_work_teacher/");
        sb.append(userId);
        sb.append("downfile/");
        // No separator goes between the user id and "downfile/", e.g. id 42 gives
        // .../xueyi_work_teacher/42downfile/.
        downloadDir = sb.toString();
        dbHelper = new DownInfoDbHelper(this, userId);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);      
        // Clears notifications left from an earlier run before the tasks are reloaded.
        notificationManager.cancelAll();
        // Load order matters: loadTasks skips an id already in the list, so a task found under
        // several statuses keeps the first one loaded.
        loadTasks(3);
        loadTasks(2);
        loadTasks(6);
       
    }

    /**
     * 服务销毁时
     */
    @Override
    public void onDestroy() {
        LogUtil.printWithTag("DownloadService--->onDestroy", "");
        for (int i = 0; i < downloadTasks.size(); i++) {
            downloadTasks.get(i).setRunning(false);
            // Each task is stored as status 3 before the list is cleared, so the next onCreate
            // reloads it.
            downloadTasks.get(i).updateStatus(3);
            downloadTasks.get(i).cancelNotification();
        }
        downloadTasks.clear();
        notificationManager.cancelAll();
        super.onDestroy();
    }

    /**
     * 向服务发送Intents
     */
    @Override
    public void onStart(Intent intent, int startId) {
        LogUtil.printWithTag("DownloadService--->onStart", "");
        if (intent != null) {
            // getExtras must be non-null; a missing conFlag reads as 0 and takes the first branch.
            connFlag = intent.getExtras().getInt("conFlag");
            if (connFlag == 0) {
                // Resets every in-memory task to status 1 and not running without writing to the
                // database, then also loads status-1 rows.
                for (int i = 0; i < downloadTasks.size(); i++) { // 启动服务
                    downloadTasks.get(i).status = 1;
                    downloadTasks.get(i).running = false;
                }
                loadTasks(1);
                sendProgressBroadcast(0);
                LogUtil.print("service--启动");
            } else if (connFlag == 1) {// 有新下载
            	loadTasks(1);
                sendProgressBroadcast(0);
                LogUtil.print("service--有新下载");
            } else if (connFlag == 2) { // 取消
                LogUtil.print("service--取消");
            } else if (connFlag == 3) {
            	// 暂停
                LogUtil.print("service--暂停");
            } else if (connFlag == 4) {
                LogUtil.print("service--开始");
            } else if (connFlag == 6) {
            	loadTasks(1);
                sendProgressBroadcast(0);
                // Returns before startQueuedTasks, so new rows are loaded but not started.
                return;
            } else if (connFlag == 7) { // 暂停所有任务
                // Pauses all: each task is stopped, its notification removed and status 1 written
                // to memory and the database; nothing is started.
                for (int i = 0; i < downloadTasks.size(); i++) {
                    downloadTasks.get(i).running = false;
                    downloadTasks.get(i).cancelNotification();
                    downloadTasks.get(i).status = 1;
                    downloadTasks.get(i).updateStatus(1);
                }
                notificationManager.cancelAll();
                return;
            }
            startQueuedTasks();
        }
    }

    /**
     * 从数据库调出需要下载的任务
     */
    private void loadTasks(int status){
    	// A new helper is built on every call, replacing the one made in onCreate.
    	this.dbHelper = new DownInfoDbHelper(serviceContext, userId);
    	List<String> tempInfoString = dbHelper.getSoftIdsByState(status);
    	 for (int j = 0; j < tempInfoString.size(); j++) {
             DownloadTask task = new DownloadTask(this);
             LogUtil.print("string-->" + tempInfoString.get(j));
             // A row is pipe-separated: the id first, the extension last, and fields 1 to size-3
             // joined without separators as the title; field size-2 is skipped. E.g.
             // "12|My|Doc|4096|pdf" gives id 12, title "MyDoc" and extension pdf.
             String[] temp = tempInfoString.get(j).split("\\|");
             int size = temp.length;
             String tempTitle = "";
             task.setRunning(false);
             task.setInfoId(temp[0]);
             task.setFileExt(temp[size - 1]);
             task.setIconRes(FileIconMapper.getFileIconRes(temp[size - 1], 0));
             task.setStatus(status);
             task.setHostIndex(0);
             for (int i = 1; i < size - 2; i++) {
                 tempTitle = tempTitle + temp[i];
             }
             task.setTitle(tempTitle);
             // Both branches add a task only when its id is not yet listed, so duplicates across
             // loads are dropped.
             if (downloadTasks.size() == 0) {
                 downloadTasks.add(task);
             } else if (downloadTasks.size() > 0) {
                 boolean flag = false;
                 int n = 0;
                 for (n = 0; n < downloadTasks.size(); n++) {
                     if (downloadTasks.get(n).getInfoId().equals(task.getInfoId())) {
                         LogUtil.print("DownSizeCommon");
                         flag = true;
                         break;
                     }
                     LogUtil.print("DownSizeDiffrent");
                 }
                 LogUtil.print("q" + "---" + "+size------>" + n + "--" + downloadTasks.size());
                 if (flag == false) {
                     downloadTasks.add(task);
                 }
             }
         }
    }
    /**
     * 启动新任务
     */
    final void startQueuedTasks() {
        // Counts running tasks first, then starts idle status-1 tasks in list order until three
        // run; e.g. with one running and four queued, the first two queued start.
        int runningCount = 0; // 最多三个同时下载
        for (int i = 0; i < downloadTasks.size(); i++) { // 统计正在下载中的任务数
            if (downloadTasks.get(i).isRunning()) {
                runningCount = runningCount + 1;
            }
        }
        if (runningCount < 3) {
            for (int i = 0; runningCount < 3 && i < downloadTasks.size(); i++) {// 最多下载3个
                if (!downloadTasks.get(i).isRunning() && downloadTasks.get(i).getStatus() == 1) {
                    downloadTasks.get(i).setRunning(true);
                    downloadTasks.get(i).updateProgress();
                    downloadTasks.get(i).setStatus(2);
                    downloadTasks.get(i).updateStatus(2);
                    downloadTasks.get(i).createNotification();
                    downloadTasks.get(i).updateNotification();
                    downloadTasks.get(i).startDownload();
                    runningCount = runningCount + 1;
                }
            }
        }
        // Sent even when nothing was started.
        sendProgressBroadcast(0);
    }

    /**
     * 获取本地文件大小
     */
    long getFileSize(String filePath) {
        // Gives 0 for a missing file, the same as for an empty one.
        long fileLen = 0;
        File file = new File(filePath);
        if (file.exists()) {
            fileLen = file.length();
        }
        return fileLen;
    }
    /**
     * 发送通知栏
     */
    final void showNotification(int iconId, String title, int status) {
    	LogUtil.print("5");
        // The status doubles as the notification id: 0 for finished and 1 for error, so each new
        // notice replaces the previous one of its kind; any other value posts nothing.
        if (status == 0) {
            long when = System.currentTimeMillis();
            finishNotification = new Notification(iconId, "下载完成", when);
            finishNotification.flags = Notification.FLAG_AUTO_CANCEL;
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download);
            contentView.setImageViewResource(R.id.iv_file_icon, iconId);
            contentView.setTextViewText(R.id.tv_notification_title, title);
            contentView.setViewVisibility(R.id.pb_notification_progressbar, View.GONE);
            finishNotification.contentView = contentView;
            Intent intent = new Intent();
            intent.setFlags(0);
            intent.putExtra("index", 0);
            if (status == 0) {
                intent.putExtra("toMain", 200);
            } else if (status == 1) {
                intent.putExtra("toMain", 300);
            }
            intent.setAction("android.intent.action.NOTIFICATION");
            // Tapping the finish notice sends the NOTIFICATION broadcast with toMain 200 and index
            // 0, using request code 0 and no flags.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
            finishNotification.contentIntent = pendingIntent;
            notificationManager.notify(status, finishNotification);
        } else if (status == 1) {
            long when = System.currentTimeMillis();
            errorNotification = new Notification(iconId, "下载出错", when);
            errorNotification.flags = Notification.FLAG_AUTO_CANCEL;
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_download);
            LogUtil.e("error", title);
            contentView.setImageViewResource(R.id.iv_file_icon, iconId);
            contentView.setTextViewText(R.id.tv_notification_title, title);
            contentView.setViewVisibility(R.id.pb_notification_progressbar, View.GONE);
            errorNotification.contentView = contentView;
            // The error notice has no content intent, so tapping it only dismisses it.
            notificationManager.notify(status, errorNotification);
        }
    }

    /**
     * 发送更新进度广播
     */
    public void sendProgressBroadcast(int progress) {
        LogUtil.print("10");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MY_RECEIVER");
        // Every call in this class passes 0.
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }
}
