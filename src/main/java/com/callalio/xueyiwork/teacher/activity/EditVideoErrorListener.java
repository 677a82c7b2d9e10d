/*
 * The Volley error callback for the video-info edit request; any error, whatever it is, is passed
 * to the activity's onEditFailure.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.android.volley.VolleyError;

/**
 *编辑视频信息请求的错误监听器
 */
class EditVideoErrorListener
    implements com.android.volley.Response.ErrorListener {

	final EditVideoInfoAty activity;
	EditVideoErrorListener(EditVideoInfoAty activity) {
		super();
		this.activity = activity;
	}
    public void onErrorResponse(VolleyError volleyerror) {
        activity.onEditFailure();
    }
}
