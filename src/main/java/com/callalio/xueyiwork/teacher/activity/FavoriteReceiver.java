/*
 * Finishes the MyFavoriteActivity passed in when the broadcast action is exactly the back-to-home
 * string; all other broadcasts leave it open.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 返回首页时关闭我的收藏
 */
class FavoriteReceiver extends BroadcastReceiver {
	final MyFavoriteActivity activity;

	FavoriteReceiver(MyFavoriteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.callalio.xueyiwork.teacher.backHomePage")) {
			activity.finish();
		}
	}
}
