/*
 * Holds the child views of one favorites row so FavoriteAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class FavoriteViewHolder {
	final MyFavoriteActivity activity;
	ImageView coverImage;
	TextView titleView;
	ProgressBar progressBar;
	ImageView icon;
	Button actionButton;
	
	FavoriteViewHolder(MyFavoriteActivity activity) {
		this.activity = activity;
	}
}
