package com.callalio.xueyiwork.teacher.video;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    @SuppressLint("SimpleDateFormat")
    public static String formatDuration(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
        return dateFormat.format(new Date(time));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatMinutes(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm");
        return dateFormat.format(new Date(time));
    }
}
