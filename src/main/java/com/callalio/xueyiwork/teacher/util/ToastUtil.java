/*
 * Shows centered toasts through one shared static Toast. Each call cancels the toast still
 * showing, so rapid calls replace it instead of queueing. A null context or content only cancels
 * the old toast, and showToast just forwards to show.
 */
package com.callalio.xueyiwork.teacher.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 显示一个Toast的工具类
 */

public class ToastUtil {
    private static Toast toast = null;

    public static void show(Context context, CharSequence content, int duration) {

        if (toast != null) {
            toast.cancel();
        }

        if (content != null && context != null) {
            toast = Toast.makeText(context, content, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showToast(Context context, String content, int duration) {
        show(context, content, duration);
    }
}
