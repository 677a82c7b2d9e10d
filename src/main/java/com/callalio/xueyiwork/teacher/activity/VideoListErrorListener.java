package com.callalio.xueyiwork.teacher.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any Volley error ends the refresh and shows the empty view.
 */
class VideoListErrorListener implements Response.ErrorListener {

    final MyVideoActivity activity;

    VideoListErrorListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.refreshableView.finishRefresh();
        activity.showEmpty();
    }

}
