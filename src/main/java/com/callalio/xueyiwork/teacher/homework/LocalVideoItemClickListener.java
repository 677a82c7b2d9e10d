/*
 * Opens UploadVideoPlayerActivity for the tapped grid cell and passes the video path as
 * "VIDEO_PATH". The position indexes owner.localVideos, the same list the adapter reads titles
 * from.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.callalio.xueyiwork.teacher.activity.UploadVideoPlayerActivity;
import com.callalio.xueyiwork.teacher.bean.LocalVideoBean;

/**
 * 视频列表点击事件监听
 */
class LocalVideoItemClickListener implements AdapterView.OnItemClickListener {
	final LocalVideoListFragment owner;

	LocalVideoItemClickListener(LocalVideoListFragment localVideoListFragment) {
		this.owner = localVideoListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocalVideoBean localVideoBean = owner.localVideos.get(position);
		Intent intent = new Intent(owner.context, UploadVideoPlayerActivity.class);
		intent.putExtra("VIDEO_PATH", localVideoBean.getPath());
		owner.startActivity(intent);
	}
}
