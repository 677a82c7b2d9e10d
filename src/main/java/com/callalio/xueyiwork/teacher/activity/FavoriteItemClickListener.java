/*
 * Opens a favorite when its row is tapped. With no network it only shows a toast. Otherwise it
 * starts ViewSoft with the tapped entry's article id and format, and with fromSoft set to false.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.DataModel;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;

/**
 * 收藏列表单击监听
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
	final MyFavoriteActivity activity;
	
	FavoriteItemClickListener (MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 没有网络提示
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, ViewSoft.class);
			// The clicked position indexes the activity's loadedFavorites, so that list must hold
			// entries in the same order the rows show them.
			intent.putExtra("id", ((DataModel) activity.loadedFavorites.get(position)).getArticleid());
			intent.putExtra("fromSoft", false);
			intent.putExtra("form", ((DataModel) activity.loadedFavorites.get(position)).getForm());
			activity.startActivity(intent);
		}
	}

}
