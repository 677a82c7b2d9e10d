/*
 * Volley success handler for the video list: it shows the list, ends the refresh and hides the
 * progress view, then parses the reply and either installs a new VideoListAdapter or shows the
 * empty state.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.view.View;

import com.android.volley.Response;
import com.callalio.xueyiwork.teacher.bean.SchoolVideoListRequest;
import com.callalio.xueyiwork.teacher.util.GsonUtil;

class VideoListResponseListener implements Response.Listener<String> {

    final MyVideoActivity activity;

    VideoListResponseListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleVideoList(response);
    }

    public void handleVideoList(String response) {
        // Refresh and progress are ended before parsing, so they stop even when the reply cannot
        // be used.
        activity.refreshableView.setVisibility(View.VISIBLE);
        activity.refreshableView.finishRefresh();
        activity.hideProgress();
        SchoolVideoListRequest request = GsonUtil.fromJson2(response, SchoolVideoListRequest.class);
        if (request != null) {
            activity.videoEntries = request.getSuccess_response();
            // A null or empty success_response and a failed parse both end in showEmpty; an
            // adapter already on the list is not replaced in those cases.
            if (activity.videoEntries != null && !activity.videoEntries.isEmpty()) {
                activity.adapter = new VideoListAdapter(activity, activity.videoEntries);
                activity.videoListView.setAdapter(activity.adapter);
            } else {
                activity.showEmpty();
            }
        } else {
            activity.showEmpty();
        }
    }

}
