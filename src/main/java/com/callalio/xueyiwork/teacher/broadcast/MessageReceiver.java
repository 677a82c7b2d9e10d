/*
 * Handles broadcasts from the JPush SDK, branching in onReceive on the intent action. For a
 * received notification, it forwards the q_id and n_id values from the notification's JSON extra
 * as a local broadcast. It also stores the notification id in SharedPreferences, so the previous
 * notification can be cleared. For an opened notification, resolveTargetActivity picks a screen
 * and writes an "activity" code into the same Bundle, which is later copied into the launch
 * intent. isAppInForeground then decides whether that screen is started directly or the main
 * activity is relaunched like a launcher tap.
 */
package com.callalio.xueyiwork.teacher.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.callalio.xueyiwork.teacher.activity.LoginActivity;
import com.callalio.xueyiwork.teacher.activity.MainFragActivity;
import com.callalio.xueyiwork.teacher.util.LogUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 自定义推送接收器
 */
public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logError("MessageReceiver", "messageReceiver");
        Bundle extras = intent.getExtras();
        // bundleToString walks every extra so this debug line shows the whole payload.
        Log.d("MessageReceiver", "onReceive - " + intent.getAction() + ", extras: " + bundleToString(extras));
        // 推送消息注册成功
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            String registrationId = extras.getString(JPushInterface.EXTRA_REGISTRATION_ID);

            // 接收到推送下来的自定义消息
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            onMessageReceived(context, extras);

            // 收到推送下来的通知（显示系统标题栏）
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            // The id is read before the extra checks so it can be saved further down as the newest
            // notification id.
            int notifactionId = extras.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            // 判断是否具有有效extra信息
            if (hasValidExtras(extras)) {
                String param = extras.getString(JPushInterface.EXTRA_EXTRA);
                JSONObject extrasObject = null;
                try {
                    // A malformed JSON extra leaves extrasObject null, so no broadcast is sent.
                    extrasObject = new JSONObject(param);
                } catch (Exception e) {
                    e.toString();
                }
                if (extrasObject != null) {
                    try {
                        // Both keys are required: if either is absent or not a number, getInt
                        // throws JSONException and the broadcast is skipped.
                        int quesID = extrasObject.getInt("q_id");
                        int n_id = extrasObject.getInt("n_id");
                        Intent myIntent = new Intent();
                        myIntent.putExtra("quesID", quesID);
                        myIntent.putExtra("n_id", n_id);
                        myIntent.putExtra("index", 7);
                        myIntent.setAction("android.intent.action.TopicAnswerFreeFragment");
                        context.sendBroadcast(myIntent);
                    } catch (JSONException e) {
                        e.toString();
                    }

                }
            }

            // 如果有下一条更新，则清除上一条更新
            if (hasValidExtras(extras)) {

                // This keeps only the latest notification in the tray. The id saved by the
                // previous notification is cleared and then replaced by the current one. The
                // default of -1 means no id has been saved yet, which is why the clear only runs
                // for oldId >= 0. commit writes synchronously.
                SharedPreferences sharedPreferences = context.getSharedPreferences("pushVariables", Context.
                        MODE_PRIVATE);
                // 获取上一条更新id
                int oldId = sharedPreferences.getInt("notification_id", -1);
                if (oldId >= 0) {
                    JPushInterface.clearNotificationById(context, oldId);
                }

                // 新的更新id存入SharedPreferences
                sharedPreferences.edit().putInt("notification_id", notifactionId).commit();
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            // 根据推送扩展数据和登录状态确定跳转界面
            Class target = resolveTargetActivity(extras, context);
            // resolveTargetActivity has already put "activity" into extras, so both branches carry
            // it along with "indexp" set to "2".
            if (isAppInForeground(context)) {
                if (null != target) {
                    // When the app has a task, the chosen screen is started, and CLEAR_TOP removes
                    // any activities above an existing instance of it.
                    Intent mIntent = new Intent(context, target);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    extras.putString("indexp", "2");
                    mIntent.putExtras(extras);
                    context.startActivity(mIntent);
                }
            } else {
                // Without a task, the chosen target is not used; MainFragActivity is launched the
                // same way a launcher icon tap would launch it.
                Intent launch = new Intent(context, MainFragActivity.class);
                launch.setAction(Intent.ACTION_MAIN);
                launch.addCategory(Intent.CATEGORY_LAUNCHER);
                extras.putString("indexp", "2");
                launch.putExtras(extras);
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launch);
            }
            // 应用富推消息回调函数
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

            // 接收到推送下来的连通性变化的消息
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("MessageReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("MessageReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 拼接所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // The notification id is stored as an int, so it is read with getInt. Every other value is
        // read with getString, which yields null for non-string values.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 判断应用是否有正在运行的任务
    private static boolean isAppInForeground(Context context) {
        boolean isForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks. It returns true when one task has both its top and base
        // activity in this app's package, meaning the app has a task, not necessarily that it is
        // on screen.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : taskInfo) {
            if (task.topActivity.getPackageName().equals(context.getApplicationInfo().packageName)) {
                if (task.baseActivity.getPackageName().equals(context.getApplicationInfo().packageName)) {
                    isForeground = true;
                    break;
                }
            }
        }
        return isForeground;
    }

    // 自定义消息暂不处理
    private void onMessageReceived(Context context, Bundle bundle) {
    }

    // 判断是否有extra信息
    private boolean hasValidExtras(Bundle bundle) {
        // Returns true only when the extra parses as a JSON object with at least one key. For
        // example, "{}" gives false and {"q_id":5} gives true; any parse exception gives false.
        boolean flag = false;
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JSONObject extraJson = null;
        try {
            extraJson = new JSONObject(extra);
        } catch (Exception e) {
            return false;
        }
        if (null != extraJson && extraJson.length() > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns MainFragActivity, with no "activity" key, when the extra does not parse or is empty.
     * For a non-empty extra, a logged-in user with a userId other than "0" gets MainFragActivity
     * and "activity" 1. Anyone else gets LoginActivity and "activity" 3.
     */
    private Class resolveTargetActivity(Bundle bundle, Context context) {

        // 默认跳转到主界面
        Class targetClazz = MainFragActivity.class;
        String param = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JSONObject extrasObject = null;
        try {
            extrasObject = new JSONObject(param);
        } catch (Exception e) {
            return targetClazz;
        }

        if (null != extrasObject && extrasObject.length() > 0) {

            try {
                if (extrasObject.has("q_quesId") && extrasObject.getInt("q_quesId") == 0) {
                }
                targetClazz = MainFragActivity.class;
                bundle.putInt("activity", 1);
                // 判断用户是否已经登陆，如果没有登陆则跳转到登陆界面
                String userId = null;
                // userId stays null when the login flag is false, so that case falls through to
                // the login screen.
                if (PrefsHelper.getBoolean2("xueyiteacher_isLogin", false)) {
                    userId = PrefsHelper.getString2("xueyiteacher_userId");
                }
                if (userId == null || userId.equals("0")) {
                    targetClazz = LoginActivity.class;
                    bundle.putInt("activity", 3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return targetClazz;
    }

}
