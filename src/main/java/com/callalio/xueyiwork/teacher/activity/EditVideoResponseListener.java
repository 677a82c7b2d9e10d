/*
 * Parses the JSON reply to the video-info edit. On success it copies the submitted title and
 * description into the activity's videoInfo and finishes with a result; otherwise it reports
 * failure.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.android.volley.Response;
import com.callalio.xueyiwork.teacher.bean.ResponseBean;
import com.callalio.xueyiwork.teacher.bean.ResponseBean.Success_responseEntity;
import com.callalio.xueyiwork.teacher.util.GsonUtil;

/**
 * 编辑视频信息请求的响应监听器
 * 
 */
class EditVideoResponseListener implements Response.Listener {

	final EditVideoInfoAty activity;
	final String title;
	final String desc;

	EditVideoResponseListener(EditVideoInfoAty activity, String title, String desc) {
		super();
		this.activity = activity;
		this.title = title;
		this.desc = desc;
	}

	@Override
	public void onResponse(Object o) {
		// The cast relies on the request delivering a String, as a StringRequest does.
		String string = (String) o;
		parseResponse(string);
	}

	public void parseResponse(String string) {
		ResponseBean responseBean = GsonUtil.fromJson2(string, ResponseBean.class);
		// Failure is reported in three cases: no parsed bean, no success_response part, or a
		// result flag of false.
		if (responseBean != null) {
			Success_responseEntity success_responseEntity = responseBean.getSuccess_response();
			if (success_responseEntity != null && success_responseEntity.isResult()) {
				activity.videoInfo.setTitle(title);
				activity.videoInfo.setFdesc(desc);
				activity.finishWithResult();
			} else {
				activity.onEditFailure();
			}
		} else {
			activity.onEditFailure();
		}
	}
}
