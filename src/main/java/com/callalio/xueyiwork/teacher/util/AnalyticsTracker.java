/*
 * Forwards activity resume and pause calls and named page start and end events to Umeng's
 * MobclickAgent, and skips every call when the static enabled flag is false.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsTracker {

    /**
     * Private and never reassigned in this class, so all four calls currently reach MobclickAgent.
     */
    private static boolean enabled = true;

    public static void resumeStats(Context context){
        if(enabled){
            MobclickAgent.onResume(context);
        }
    }

    public static void pauseStats(Context context){
        if(enabled) {
            MobclickAgent.onPause(context);
        }
    }

    public static void pageStart(String pageName) {
        if(enabled) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void pageEnd(String pageName) {
        if(enabled) {
            MobclickAgent.onPageEnd(pageName);
        }
    }
}
