/*
 * Caches the child views of one download row, found once when the row is inflated and stored as
 * its tag so that recycled rows skip the lookups.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class DownloadViewHolder {
	final DownloadListFragment fragment;
	ImageView icon;
	ProgressBar progressBar;
	Button actionButton;
	TextView titleText;
	TextView sizeText;
	ImageView statusIcon;

	DownloadViewHolder(DownloadListFragment fragment) {
		this.fragment = fragment;
	}

}
