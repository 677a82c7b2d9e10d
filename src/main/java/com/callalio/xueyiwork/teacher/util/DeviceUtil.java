/*
 * Collects device facts for the app: a 14-digit local timestamp, the phone model, the OS release,
 * the network type and a device ID. getDeviceId reads the Wi-Fi MAC through getMacAddress2, strips
 * the colons, uppercases it and hashes it with md5, which keeps 16 hex characters of the digest;
 * the result is then uppercased again. md5 and getNetworkType print their failures and return null
 * or an empty string instead of throwing.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *获取和设备信息相关的
 */

public class DeviceUtil {
    /**
     * 获取当前系统时间
     *
     * @return
     */
    public static String getCurrentTime() {
        String currentTime = "";
        // The pattern yyyyMMddHHmmss gives year, month, day, hour, minute and second with no
        // separators, in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currentDate = new Date();
        currentTime = simpleDateFormat.format(currentDate);
        LogUtil.log("获取系统时间----->" + currentTime);
        return currentTime;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getPhoneModel() {
        String phoneModel = Build.MODEL;
        LogUtil.log("手机型号--->" + phoneModel.trim());
        return phoneModel.trim();
    }

    /**
     * 获取当前手机系统版本号
     *
     * @return 系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机MAC地址
     */
    public static String getMacAddress2(Context context) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String macAddress2 = wifiInfo.getMacAddress();
        return macAddress2;
    }

    /**
     * 取字符串MD5值的中间16位
     *
     * @param str
     * @return
     */
    public static String md5(String str) {
        String deviceID = null;
        try {
            MessageDigest d = MessageDigest.getInstance("MD5");
            d.update(str.getBytes());
            byte[] bytes = d.digest();

            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < bytes.length; ++i) {
                // Java bytes are signed; adding 256 maps -1 to 255, and values below 16 get a
                // leading "0" so every byte takes exactly two hex digits, e.g. 10 becomes "0a".
                int b = bytes[i];
                if (b < 0) {
                    b += 256;
                }
                if (b < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b));
            }
            // The 32-character hex digest is cut to characters 8 through 23, which keeps the
            // middle 16.
            deviceID = sb.toString().substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return deviceID;
    }

    /**
     * 获取用户的网络类型
     *
     * @param context
     */
    public static String getNetworkType(Context context) {
        String netWorkType;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connectivityManager) {
                netWorkType = "";
            } else {
                if (null == connectivityManager.getActiveNetworkInfo()) {
                    netWorkType = "";
                } else {
                    int netType = connectivityManager.getActiveNetworkInfo().getType();
                    if (netType == ConnectivityManager.TYPE_WIFI) {
                        netWorkType = "wifi";
                    } else {
                        netWorkType = "gprs";
                    }
                }
            }
        } catch (Exception ex) {
            netWorkType = "";
            ex.printStackTrace();
        }
        return netWorkType;
    }

    /**
     * 根据MAC地址生成唯一标识符，最多尝试5次
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        String uniqueID = null;
        int i = 0;
        int count = 5;
        // Retries only while the result is null, with at most five reads, and returns null if all
        // five fail. Colons are removed and letters uppercased before hashing, so the same MAC in
        // either case yields the same ID.
        while (uniqueID == null && i < count) {
            i++;
            uniqueID = getMacAddress2(context);
            if (uniqueID != null)
                uniqueID = uniqueID.replace(":", "");
            if (uniqueID != null)
                uniqueID = uniqueID.toUpperCase();
            if (uniqueID != null)
                uniqueID = md5(uniqueID).toUpperCase();
        }
        return uniqueID;
    }
}
