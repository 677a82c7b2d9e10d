/*
 * Play-button handler for one video row: it passes the entry's mp4transpath to the adapter's
 * openVideoPlayer, which starts VideoPlayerActivity with it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.SchoolVideoListRequest.Success_responseEntity;

class VideoPlayClickListener implements View.OnClickListener {

    final VideoListAdapter adapter;
    final Success_responseEntity entity;

    VideoPlayClickListener(VideoListAdapter adapter, Success_responseEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.openVideoPlayer(entity.getMp4transpath());
    }

}
