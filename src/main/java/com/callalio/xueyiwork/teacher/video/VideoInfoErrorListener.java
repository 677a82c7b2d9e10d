/*
 * Volley error handler for the video info request: any failure falls back to startCachedPlayback,
 * which plays local clips only if the database holds a full set.
 */
package com.callalio.xueyiwork.teacher.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoInfoErrorListener implements Response.ErrorListener {
    final VideoTreeItemHolder holderOwner;

    VideoInfoErrorListener(VideoTreeItemHolder owner) {
        holderOwner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holderOwner.startCachedPlayback();
    }
}
