package com.callalio.xueyiwork.teacher.homework;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Receives errors from the teaching list request. The list and views stay as they were.
 */
class TeachingListErrorListener implements Response.ErrorListener {
	final TeachingListFragment fragment;
	TeachingListErrorListener(TeachingListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(final VolleyError error) {
	}
}
