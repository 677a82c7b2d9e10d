/*
 * Lets a user edit the title and description of one video that arrives in the "VIDEO_INFO" intent
 * extra, then sends the change to the server. onCreate binds the views and fills both fields from
 * that extra. The modify button runs submit, which checks the title and the network, shows a
 * progress dialog and queues a signed POST on the application's Volley queue. The request's
 * listener objects call back into finishWithResult or onEditFailure, and both of those dismiss the
 * dialog that submit opened. The request carries a tag so that onStop can cancel it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SchoolVideoListRequest;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.http.SignedUrlBuilder;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;

import java.util.HashMap;

public class EditVideoInfoAty extends FragmentActivity implements
		OnClickListener {
	private Context context;
	private EditText titleEdit;
	private EditText descEdit;
	/**
	 * Set only from the launching intent, and stays null when no "VIDEO_INFO" extra was given.
	 * sendEditRequest needs it to be non-null so it can read the id.
	 */
	SchoolVideoListRequest.Success_responseEntity videoInfo;
	/**
	 * Each showProgress call creates a new dialog and stores it here; the finish and failure paths
	 * dismiss whichever dialog this field last held.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen in the application's activity list; onDestroy removes it, so the
		// two calls must stay paired.
		XyApplication.getInstance().addActivity(this);
		context = this;
		setContentView(R.layout.edit_video_info);
		bindViews();
		loadVideoInfo();
	}

	private void bindViews() {
		((LinearLayout) findViewById(R.id.explanation_video_back))
				.setOnClickListener(this);
		((TextView) findViewById(R.id.titlelayout_title_tv))
				.setText(getString(R.string.edit_video));
		((Button) findViewById(R.id.titlelayout_functionbtn)).setVisibility(View.GONE);
		((Button) findViewById(R.id.title_bar_ok_btn)).setVisibility(View.GONE);
		((Button) findViewById(R.id.title_bar_new_bt)).setVisibility(View.GONE);
		((Button) findViewById(R.id.selected_modify_bt))
			.setOnClickListener(this);
		titleEdit = (EditText) findViewById(R.id.video_title_edit);
		descEdit = (EditText) findViewById(R.id.video_desc_edit);
	}

	private void loadVideoInfo() {
		Intent intent = getIntent();
		videoInfo = (SchoolVideoListRequest.Success_responseEntity) intent
				.getSerializableExtra("VIDEO_INFO");
		// With no extra, both fields stay empty.
		if (videoInfo != null) {
			titleEdit.setText(videoInfo.getTitle());
			descEdit.setText(videoInfo.getFdesc());
			// Moves the cursor to the end of the title so that typing appends to it; for example,
			// a six-character title puts the caret at index 6.
			Editable editable = titleEdit.getText();
			int len = editable.length();
			Selection.setSelection(editable, len);
		}
	}

	private void submit() {
		String title = titleEdit.getText().toString();
		// A title of only whitespace is rejected here, but the untrimmed text is what gets sent;
		// the description may be empty.
		if (title.trim().equals("")) {
			ToastUtil.show(context, getString(R.string.input_title), Toast.LENGTH_SHORT);
		} else {
			String desc = descEdit.getText().toString();
			if (!NetworkUtil.isNetworkAvailable(context)) {
				ToastUtil.show(context, getString(R.string.no_network), Toast.LENGTH_SHORT);
			} else {
				showProgress();
				sendEditRequest(title, desc);
			}
		}

	}

	private void showProgress() {
		progressDialog = new ProgressDialog(context);
		// Touching outside the dialog cannot close it; key handling, including back, is delegated
		// to BackKeyListener.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new BackKeyListener(this));
		progressDialog.show();
	}

	public void sendEditRequest(String title, String desc) {
		int videoId = videoInfo.getId();
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the id and the response format go into the signed URL; the title and description
		// travel through EditVideoRequest and the listener instead.
		params.put("videoid", String.valueOf(videoId));
		params.put("format", "json");
		String url = new SignedUrlBuilder(context).buildSignedUrl(
				ApiUrls.editVideoInfoUrl, params);

		Response.Listener<String> listener = new EditVideoResponseListener(this
				, title, desc);

		Response.ErrorListener errorListener = new EditVideoErrorListener(this);

		StringRequest request = new EditVideoRequest(this,
				Request.Method.POST, url, listener, errorListener, title, desc);

		// Each attempt times out after 20,000 ms, and Volley's default retry count and backoff
		// multiplier apply.
		request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// This tag must match the one cancelled in onStop.
		XyApplication.getInstance().addToRequestQueue(request,
				"edit_video_info_request");
	}

	final void finishWithResult() {
		Intent data = new Intent();
		// Hands the video object back under the same key it arrived with, so the caller can read
		// it in onActivityResult.
		data.putExtra("VIDEO_INFO", videoInfo);
		setResult(Activity.RESULT_OK, data);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		finish();
	}

	/**
	 * Keeps the screen open so the user can retry after the failure toast.
	 */
	final void onEditFailure() {
		ToastUtil.show(context, getString(R.string.operation_failed), Toast.LENGTH_SHORT);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.explanation_video_back:
			finish();
			break;
		case R.id.selected_modify_bt:
			submit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	public void onStop() {
		// Volley delivers no callbacks for cancelled requests, so no response reaches this
		// activity after it stops.
		XyApplication.getInstance().cancelAllRequests(
				"edit_video_info_request");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
