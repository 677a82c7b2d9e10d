package com.callalio.xueyiwork.teacher.homework;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

/**
 * Receives errors from the teaching list request. The list stays as it was; the refresh and the
 * loading view are ended and a load-failure toast is shown.
 */
class TeachingListErrorListener implements Response.ErrorListener {
	final TeachingListFragment fragment;
	TeachingListErrorListener(TeachingListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(final VolleyError error) {
		fragment.refreshView.finishRefresh();
		fragment.emptyLayout.setVisibility(View.GONE);
		ToastUtil.show(fragment.context, fragment.getString(R.string.text_homework_load_fail), Toast.LENGTH_LONG);
	}
}
