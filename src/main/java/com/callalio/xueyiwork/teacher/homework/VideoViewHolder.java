/*
 * Caches one video row's three text views so recycled rows skip findViewById.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.TextView;

/**
 * 视频标签
 */
class VideoViewHolder {
	TextView titleText;
	TextView infoText;
	TextView sizeText;

	final UploadVideoAdapter adapter;

	VideoViewHolder(UploadVideoAdapter adapter) {
        this.adapter = adapter;
	}
}
