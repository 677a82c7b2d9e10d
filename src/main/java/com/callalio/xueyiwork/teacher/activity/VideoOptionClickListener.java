/*
 * Option-button handler for one video row: it keeps the entry given at bind time and passes it to
 * the adapter's showVideoOptions, which opens the options dialog.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.callalio.xueyiwork.teacher.bean.SchoolVideoListRequest.Success_responseEntity;

class VideoOptionClickListener implements View.OnClickListener {

    final VideoListAdapter adapter;
    final Success_responseEntity entity;

    VideoOptionClickListener(VideoListAdapter adapter, Success_responseEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        adapter.showVideoOptions(entity);
    }

}
