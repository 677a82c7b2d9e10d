/*
 * Shows the signed-in teacher's uploaded videos and lets the teacher delete them. loadVideos
 * builds a signed Volley GET from the stored teacher id and queues it under a tag, and its
 * listener objects call back into hideProgress, showEmpty and the fields here. deleteVideo sends a
 * second tagged request whose listeners end in onDeleteSuccess or onDeleteError. Edits returned
 * from another screen come in through onActivityResult and are merged into videoEntries by id.
 * onStop cancels both tags, so Volley delivers no responses after the screen stops.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SchoolVideoListRequest;
import com.callalio.xueyiwork.teacher.constant.ApiUrls;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.http.SignedUrlBuilder;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.RefreshableView;

import java.util.HashMap;
import java.util.List;

public class MyVideoActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * Backs the list adapter. onDeleteSuccess and onActivityResult change it in place and then
	 * call adapter.notifyDataSetChanged, so both need this list and adapter to be non-null.
	 */
	List<SchoolVideoListRequest.Success_responseEntity> videoEntries;
	ListView videoListView;
	VideoListAdapter adapter;
	
	private LinearLayout loadingLayout;
	private TextView emptyView;
	
	RefreshableView refreshableView;
	/**
	 * Passed unchanged as the second argument of RefreshableView.setOnRefreshListener; being
	 * final, every registration here uses 0.
	 */
	private final int listType=0;
	
	Context activityContext;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_videolayout);

		XyApplication.getInstance().addActivity(this);
		activityContext = this;
		initViews();
		loadVideos();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		LinearLayout toHistoryBtn=(LinearLayout)this.findViewById(R.id.toHistoryBtn);
		toHistoryBtn.setOnClickListener(this);
		TextView headerText=(TextView)this.findViewById(R.id.schoolName);
		headerText.setText(getString(R.string.my_video_img));
		Button switchBtn=(Button)this.findViewById(R.id.switchBtn);
		switchBtn.setVisibility(View.GONE);
		Button moreBtn=(Button)this.findViewById(R.id.schoolMoreBtn);
		moreBtn.setVisibility(View.GONE);
		final Button optBtn=(Button)this.findViewById(R.id.historyList_button);
		optBtn.setVisibility(View.VISIBLE);
		optBtn.setText(getString(R.string.local_video));
		optBtn.setOnClickListener(this);
		
		refreshableView = (RefreshableView)this.findViewById(R.id.freshLayout);
		refreshableView.setOnRefreshListener(new RetryRefreshListener(this), listType);
		videoListView = (ListView)this.findViewById(R.id.videoList);
		emptyView = (TextView)this.findViewById(R.id.emptyView);
		loadingLayout = (LinearLayout)this.findViewById(R.id.loadingLayout);
		PrefsHelper.putBoolean2("xueyistudent_isCheckNetType", true);
	}

	/**
	 * 数据请求
	 */
	final void loadVideos() {
		// When offline, only a toast and hideProgress run and no request is queued, so the list
		// keeps whatever it already showed.
		if (!NetworkUtil.isNetworkAvailable(activityContext)) {
			ToastUtil.show(activityContext,
					getString(R.string.network_error_short), Toast.LENGTH_SHORT);
			hideProgress();
		} else {
			String userId = PrefsHelper.getString2("xueyiteacher_userId");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("teacherid", userId);
			params.put("format", "json");
			// SignedUrlBuilder turns the base URL plus teacherid and format=json into the final
			// request URL.
			String url = new SignedUrlBuilder(activityContext)
					.buildSignedUrl(ApiUrls.videoInfoListUrl, params);
			StringRequest request = new StringRequest(url, new VideoListResponseListener(this),
					new VideoListErrorListener(this));
			// 20000 ms timeout with one retry; with a backoff multiplier of 1.0, Volley doubles
			// the timeout for the retry, so the attempts wait 20000 ms and then 40000 ms before
			// the error listener runs.
			request.setRetryPolicy(new DefaultRetryPolicy(
					20000, 1,
					1.0F));
			// The tag must match the string passed to cancelAllRequests in onStop, or this request
			// outlives the screen.
			XyApplication.getInstance()
					.addToRequestQueue(request, "get_video_info_list_request");
		}
	}

	/**
	 * 隐藏进度
	 */
	final void hideProgress() {
		// progressDialog stays null until the first deleteVideo, so the null check lets this run
		// after a plain list load.
		loadingLayout.setVisibility(View.GONE);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 显示为空
	 */
	final void showEmpty() {
		loadingLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		videoListView.setVisibility(View.GONE);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 删除视频
	 */
	public void deleteVideo(final SchoolVideoListRequest.Success_responseEntity videoEntity) {
		if (!NetworkUtil.isNetworkAvailable(activityContext)) {
			ToastUtil.show(activityContext, getString(R.string.network_error_short),
					Toast.LENGTH_SHORT);
		} else {
			// The dialog is created before the request is queued, so progressDialog is non-null
			// when either delete listener calls back.
			showProgressDialog();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("videoid", String.valueOf(videoEntity.getId()));
			params.put("format", "json");
			String url = new SignedUrlBuilder(activityContext)
					.buildSignedUrl(ApiUrls.deleteVideoInfoUrl, params);
			// The entity is handed to the success listener so that onDeleteSuccess can remove that
			// same object from videoEntries.
			StringRequest request = new StringRequest(url, new VideoDeleteResponseListener(this,
					videoEntity), new VideoDeleteErrorListener(this));
			request.setRetryPolicy(new DefaultRetryPolicy(20000,
					1, 1.0F));
			XyApplication.getInstance().addToRequestQueue(request, "delete_video_info_request");
		}
	}

	final void onDeleteError() {
		ToastUtil.show(activityContext, getString(R.string.delete_failed),
				Toast.LENGTH_SHORT);
		// Assumes showProgressDialog already ran in deleteVideo; this path is only reached from a
		// delete request.
		progressDialog.dismiss();
	}

	final void onDeleteSuccess(SchoolVideoListRequest.Success_responseEntity entity) {
		progressDialog.dismiss();
		// The list is changed first and notifyDataSetChanged is called afterwards, so the row
		// disappears on the next redraw.
		videoEntries.remove(entity);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Only two ids act: the back area closes this screen and the local-video button opens
		// LocalVideoActivity; any other id is ignored.
		switch (v.getId()) {
		case R.id.toHistoryBtn:
			finish();
			break;
		case R.id.historyList_button:
			Intent intent=new Intent(activityContext,LocalVideoActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 定义Handler
	 */
	Handler handler=new MyVideoHandler(this);
	
	private void showProgressDialog() {
		// Each call builds a new dialog and overwrites the reference to any earlier one.
		progressDialog=new ProgressDialog(activityContext);
		// Outside touches cannot dismiss it. The back key is handled by MyVideoBackKeyListener.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnKeyListener(new MyVideoBackKeyListener(this));
		progressDialog.show();
	}
	
	/**
	 * 重写onActivityResult
	 */
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked and requestCode is ignored, so any screen started for a
		// result that returns RESULT_OK must include the VIDEO_INFO extra.
		switch (resultCode) {
		case RESULT_OK:
			SchoolVideoListRequest.Success_responseEntity newVideoInfo=(SchoolVideoListRequest.Success_responseEntity)
					data.getSerializableExtra("VIDEO_INFO");
			for(SchoolVideoListRequest.Success_responseEntity info : videoEntries){
				// Entries are matched by id; only the title and description are copied, and the
				// loop stops at the first match. If no id matches, the list is left as it was.
				if(info.getId()==newVideoInfo.getId()){
					info.setTitle(newVideoInfo.getTitle());
					info.setFdesc(newVideoInfo.getFdesc());
					break;
				}
			}
			adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	@Override
	public void onStop() {
		// 中断网络请求
		XyApplication.getInstance().cancelAllRequests("get_video_info_list_request");
		XyApplication.getInstance().cancelAllRequests("delete_video_info_request");
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
