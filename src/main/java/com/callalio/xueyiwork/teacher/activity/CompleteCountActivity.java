/*
 * Shows how many students have completed a homework assignment, with grids of students who
 * completed it and students who did not. onCreate registers a receiver for the backHomePage
 * broadcast, binds the views and, when the network is available, starts LoadCompleteStatsThread
 * with ids taken from the launching Intent. Results reach the screen through updateHandler, which
 * is built with this activity. The receiver registered in onCreate is unregistered in onDestroy,
 * so those two calls must stay paired.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.SubmitOrNotBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.MyGridView;

public class CompleteCountActivity extends Activity implements View.OnClickListener {
	MyGridView completeGrid;
	TextView completeCountText;

	MyGridView notCompleteGrid;
	TextView notCompleteCountText;

	Context activityContext;
	SubmitOrNotBean submitData;
	ProgressBar loadingProgress;

	/**
	 * These are the what codes for messages handled by updateHandler; keep the values distinct.
	 */
	private final int msgUpdateCounts = 1;
	private final int msgShowNone = 2;
	private final int msgShowError = 3;
	private final int msgShowLoading = 4;

	/**
	 * Built at field initialisation so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver backReceiver = new HomeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		setContentView(R.layout.complete_count_activity);
		registerBackReceiver();

		activityContext = this;

		initViews();
		loadCompleteCount();
	}

	public void registerBackReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with exactly this action string reach backReceiver.
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(backReceiver, filter);
	}

	private void initViews() {
		LinearLayout back = (LinearLayout) findViewById(R.id.header_ll_back);
		back.setOnClickListener(this);
		TextView headerText = (TextView) findViewById(R.id.header_tv_title);
		headerText.setText(getString(R.string.title_count_completion));
		Button headerBtnAction = (Button) findViewById(R.id.header_btn_action);
		headerBtnAction.setVisibility(View.GONE);

		Button more = (Button) findViewById(R.id.header_btn_more);
		more.setOnClickListener(this);

		this.completeCountText = (TextView) findViewById(R.id.completed_counts_tv);
		this.notCompleteCountText = (TextView) findViewById(R.id.uncompleted_counts_tv);
		this.completeGrid = (MyGridView) findViewById(R.id.completed_students_gv);
		this.notCompleteGrid = (MyGridView) findViewById(R.id.uncompleted_students_gv);

		loadingProgress = (ProgressBar) findViewById(R.id.circular_progressBar);
	}

	public void loadCompleteCount() {

		Intent intent = getIntent();
		// Missing extras become the string "-1"; for example, an absent homeworkId yields "-1".
		// classId defaults to 0 and stays an int.
		String homeworkId = intent.getIntExtra("homeworkId", -1) + "";
		String homeworkAssignId = intent.getIntExtra("homeworkAssignId", -1) + "";
		int classId = intent.getIntExtra("classId", 0);

		if (!NetworkUtil.isNetworkAvailable(activityContext)) {
			ToastUtil.show(activityContext, activityContext.getString(R.string.tips_network_error), Toast.LENGTH_SHORT);
		} else {
			// The thread takes the assignment id before the homework id; keep that order when
			// changing the call.
			new LoadCompleteStatsThread(this, homeworkAssignId, homeworkId, classId).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_ll_back:
			finish();
			break;
		case R.id.header_btn_more:
			// Action views are hidden before the popup is shown, so they never appear on this
			// screen.
			MoreMenuPopup pop = new MoreMenuPopup(this);
			pop.hideActionViews();
			pop.toggle(v);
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
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate; without it the activity would stay
		// registered after it is destroyed.
		unregisterReceiver(backReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Created at field initialisation, before onCreate starts the loading thread that reports to
	 * it.
	 */
	Handler updateHandler = new CompleteCountHandler(this);

}
