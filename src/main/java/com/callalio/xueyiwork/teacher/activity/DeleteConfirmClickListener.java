/*
 * Handles the confirm button of the delete-favorite dialog. It calls the activity's loadPage with
 * the row's position, the article id found at itemIndex, and 0.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.DialogInterface;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
	final FavoriteDeleteClickListener parent;
	
	DeleteConfirmClickListener(FavoriteDeleteClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.activity.loadPage(parent.position, parent.adapter.items.get(parent.itemIndex).getArticleid(), 0);
	}
}
