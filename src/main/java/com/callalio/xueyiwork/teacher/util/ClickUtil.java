/*
 * Throttles taps: isFastClick returns true for calls within 1000 ms of the last accepted call, and
 * only accepted calls move that time forward.
 */
package com.callalio.xueyiwork.teacher.util;

/**
 * 防止双击
 */
public class ClickUtil {
    private static long lastClickTime = 0;

    /**
     * 是否一秒内点击
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long l = System.currentTimeMillis();
        if (l - lastClickTime < 1000) {
            flag = true;
        }else {
            lastClickTime = l;
        }
        return flag;
    }
}
