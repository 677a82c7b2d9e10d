/*
 * Asks for confirmation before a favorite is removed. A click opens a dialog whose cancel button
 * only closes it. Its confirm button runs DeleteConfirmClickListener, which reads this listener's
 * adapter, position and itemIndex.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.AlertDialog;
import android.view.View;

import com.callalio.xueyiwork.teacher.R;

/**
 * 删除收藏单击监听
 */
class FavoriteDeleteClickListener implements View.OnClickListener {
	final FavoriteAdapter adapter;
	/**
	 * Both indexes are captured when the row is bound and keep those values afterward.
	 */
	final int position;
	final int itemIndex;
	
	FavoriteDeleteClickListener(FavoriteAdapter adapter, int position, int itemIndex) {
		this.adapter = adapter;
		this.position = position;
		this.itemIndex = itemIndex;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.activity)
				.setTitle(adapter.activity.getString(R.string.delete_favorite))
				.setMessage(adapter.activity.getString(R.string.are_you_sure_delete_this_favorite))
				.setNegativeButton(adapter.activity.getString(R.string.cancel), null)
				.setPositiveButton(adapter.activity.getString(R.string.confirm),
						new DeleteConfirmClickListener(this))
				.show();
	}

}
