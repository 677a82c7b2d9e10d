package com.callalio.xueyiwork.teacher.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any Volley error calls only showEmpty. The refresh and progress state are left as they are.
 */
class VideoListErrorListener implements Response.ErrorListener {

    final MyVideoActivity activity;

    VideoListErrorListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showEmpty();
    }

}
