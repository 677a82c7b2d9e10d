/*
 * On a failed category request, shows the loading layout again so a tap can retry, and dismisses
 * the progress dialog if one was created.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoCategoriesErrorListener implements Response.ErrorListener {
    final OnlineVideoFragment fragment;

    VideoCategoriesErrorListener(OnlineVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        if (fragment.progressDialog != null)
            fragment.progressDialog.dismiss();
    }
}
