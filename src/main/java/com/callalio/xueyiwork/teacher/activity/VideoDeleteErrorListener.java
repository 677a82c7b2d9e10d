/*
 * Sends any Volley error from a video delete request to onDeleteError, the same path a rejected
 * result takes in VideoDeleteResponseListener.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoDeleteErrorListener implements Response.ErrorListener {

    final MyVideoActivity activity;

    VideoDeleteErrorListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onDeleteError();
    }

}
