/*
 * A Volley string request that sends the edited video title and description as form parameters;
 * the method, URL and both listeners go straight to StringRequest.
 */
package com.callalio.xueyiwork.teacher.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑视频信息请求
 * 
 */
class EditVideoRequest extends StringRequest {

	
	final EditVideoInfoAty activity;
	final String title;
	final String desc;

	EditVideoRequest(EditVideoInfoAty editvideoinfoaty, int i, String s, Response.Listener listener, Response.ErrorListener errorListener, String title, String desc) {
		super(i, s, listener, errorListener);
		this.activity = editvideoinfoaty;
		this.title = title;
		this.desc = desc;
	}

	/**
	 * Volley reads this map to build the form body; it holds exactly the two keys title and desc.
	 */
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("title", title);
		map.put("desc", desc);
		return map;
	}
}
