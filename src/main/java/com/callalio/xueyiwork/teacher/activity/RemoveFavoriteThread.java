/*
 * Runs getArticleState for one article on a background thread. Only a "true" reply removes the
 * entry at position from loadedFavorites and posts 3; any other reply, including null, posts 2.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.callalio.xueyiwork.teacher.util.TeacherApiClient;

/**
 * 删除收藏线程
 */
class RemoveFavoriteThread extends Thread {
	final MyFavoriteActivity activity;
	final String articleId;
	final int form;
	final int position;
	
	RemoveFavoriteThread(MyFavoriteActivity activity, String articleId, int form, int position) {
		this.activity = activity;
		this.articleId = articleId;
		this.form = form;
		this.position = position;
	}

	@Override
	public void run() {
		TeacherApiClient apiClient = new TeacherApiClient(activity.context);
		String result = apiClient.getArticleState(activity.userId, articleId, form);
		if (result != null && result.equals("true")) {
			activity.loadedFavorites.remove(this.position);
			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}

}
