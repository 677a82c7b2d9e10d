/*
 * Handles a failed not-read list request for NotSubmittedFragment. It hides the loading layout,
 * shows the empty layout, and shows a long toast joining the request-failed and server-busy
 * strings.
 */
package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

class NotReadListErrorListener implements Response.ErrorListener {
    final NotSubmittedFragment fragment;

    NotReadListErrorListener(NotSubmittedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.j();
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        // Uses the fragment's saved application context for both the strings and the toast.
        ToastUtil.show(fragment.context, fragment.context.getString(R.string.fail_to_request) + fragment.context.getString(R.string.the_server_is_busy), Toast.LENGTH_LONG);
    }
}
