/*
 * Turns millisecond counts into zero-padded text: 125000 gives "02:05" from formatDuration and
 * "02" from formatMinutes; minutes do not wrap at 60, so an hour gives "60:00".
 */
package com.callalio.xueyiwork.teacher.video;

import android.annotation.SuppressLint;

import java.util.Locale;

public class TimeFormatter {

    @SuppressLint("SimpleDateFormat")
    public static String formatDuration(long time) {
        return String.format(Locale.US, "%02d:%02d", time / 60000, time / 1000 % 60);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatMinutes(long time) {
        return String.format(Locale.US, "%02d", time / 60000);
    }
}
