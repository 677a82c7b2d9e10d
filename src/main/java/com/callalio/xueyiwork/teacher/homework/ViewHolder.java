/*
 * Caches a grid cell's thumbnail and title views, stored in the cell's tag by LocalVideoAdapter.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	public ImageView thumbView;
	public TextView titleView;

	final LocalVideoAdapter adapter;

	public ViewHolder(LocalVideoAdapter localVideoAdapter) {
		adapter = localVideoAdapter;
	}
}
