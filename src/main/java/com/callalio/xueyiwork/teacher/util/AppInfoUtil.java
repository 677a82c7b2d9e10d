/*
 * Reads facts about the running app from the PackageManager: the package name and version name
 * from the package's PackageInfo, and a channel string from the application's manifest meta-data.
 * The two PackageInfo lookups run the same query, and each logs version code, version name and
 * package name through LogUtil before returning one field. The channel lookup starts from a string
 * resource default and keeps it whenever the meta-data holds no entry for the key.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.callalio.xueyiwork.teacher.R;

/**
 *获取和App相关的信息
 */

public class AppInfoUtil {
    /**
     * 获取包名
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        PackageInfo info = null;
        try {
            // Flags 0 asks only for the basic package fields, which already include the name and
            // both versions.
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            LogUtil.log("versionCode:" + info.versionCode);
            LogUtil.log("versionName:" + info.versionName);
            LogUtil.log("packageName:" + info.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return info.packageName;

    }

    /**
     * 获取版本名
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {

        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            LogUtil.log("versionCode:" + info.versionCode);
            LogUtil.log("versionName:" + info.versionName);
            LogUtil.log("packageName:" + info.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return info.versionName;

    }

    /**
     * 获取渠道号信息
     *
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        // Both the default value and the meta-data key name are string resources. When metaData holds
        // the key, its value replaces the default.
        String channel = context.getResources().getString(R.string.defaultUmengChannel);// 如果获取不到默认给个初始值
        try {
            // GET_META_DATA is what fills appInfo.metaData; without the flag it stays null and the
            // default channel would always come back.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                channel = appInfo.metaData.getString(context.getResources().getString(R.string.UmengChannelName), channel);
            }
            LogUtil.log("http", " UMENG_CHANNEL == " + channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
