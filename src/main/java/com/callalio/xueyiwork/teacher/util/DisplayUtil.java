/*
 * Converts and measures screen values from DisplayMetrics. getScreenWidth caches the application
 * context's metrics on first use, and both getters return 0 for a null context.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    private static DisplayMetrics displayMetrics = null;

    //获取屏幕密度
    public static float getDensity(Context context) {
        float density = 0f;
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    //获取屏幕宽度
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        if (context != null) {
            if (displayMetrics == null) {
                displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
            }
            screenWidth = displayMetrics.widthPixels;
        }
        return screenWidth;
    }

    public static int dpToPx(Context context, float dp) {
        //屏幕密度因子
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp * scale + 0.5f);
    }
}
