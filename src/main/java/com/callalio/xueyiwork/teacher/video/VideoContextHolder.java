/*
 * Holds the Context passed to its constructor in a private field.
 */
package com.callalio.xueyiwork.teacher.video;

import android.content.Context;

public class VideoContextHolder {

    private Context context; // 存储上下文的引用

    public VideoContextHolder(Context context) {
        this.context = context;
    }
}
