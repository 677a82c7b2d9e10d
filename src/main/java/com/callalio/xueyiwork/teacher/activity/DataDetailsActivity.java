/*
 * Full-screen screen that shows one homework's data in two swipeable tabs, with the homework name
 * as its title. initViews reads HOMEWORK_NAME from the starting intent and builds both fragments.
 * It then binds a DataPagerAdapter and a TabPageIndicator to the same pager. A receiver for two
 * actions is given this activity, registered in onCreate and unregistered in onDestroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.homework.QuestionCategoryFragment;
import com.callalio.xueyiwork.teacher.homework.StudentStatisticsFragment;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.TouchViewPager;

public class DataDetailsActivity extends FragmentActivity implements
		View.OnClickListener {
	private TabPageIndicator tabIndicator;
	private TouchViewPager viewPager;
	private DataPagerAdapter pagerAdapter;
	private Context activityContext;
	StudentStatisticsFragment questionFragment ;
	QuestionCategoryFragment scoreFragment;
	private final int stateZero = 0;
	private final int stateOne = 1;
	private final int stateTwo = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_data_details);
	    XyApplication.getInstance().addActivity(this);
		activityContext = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 注册广播接收器
		registerReceivers();
		// Called after the receiver is registered, so broadcasts are caught even while the views
		// are being built.
		initViews();
	}

	/**
	 * 初始化Views
	 */
	final void initViews() {
		// The intent must carry extras: with none, getExtras gives null and the next line throws;
		// a missing HOMEWORK_NAME only leaves the title empty.
		Bundle bd = getIntent().getExtras(); 
		String homeworkName = bd.getString("HOMEWORK_NAME");
		// 后退按钮
		View v = (LinearLayout) findViewById(R.id.ero_btn_back);
		v.setOnClickListener(this);
		// 隐藏页面中间居中按钮
		Button middleBtn = (Button) findViewById(R.id.btn_add);
		middleBtn.setVisibility(View.GONE);
		// 右侧更多按钮
		v = (Button) findViewById(R.id.ero_btn_settings);
		v.setOnClickListener(this);
		// 页面标题
		TextView titleTv = (TextView) findViewById(R.id.ero_tv_page_title);
		// Width is in pixels; with one line and END ellipsizing, a long homework name is cut off
		// with an ellipsis.
		titleTv.setWidth(300);
		titleTv.setSingleLine();
		titleTv.setEllipsize(TextUtils.TruncateAt.END);
		titleTv.setText(homeworkName);  //作业名称
		// Both fragments exist before the adapter is built; the adapter receives this activity,
		// not the fragments.
		questionFragment = new StudentStatisticsFragment();
		scoreFragment = new QuestionCategoryFragment();
		viewPager = (TouchViewPager) findViewById(R.id.viewPager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.tabIndicator);
		pagerAdapter = new DataPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The indicator is bound after setAdapter so it can read the adapter's pages as tabs.
		tabIndicator.setViewPager(viewPager);
	}

	/**
	 * 广播接收器
	 */
	private BroadcastReceiver closeReceiver = new DataDetailsReceiver(this);

	/**
	 * 注册广播接收器
	 */
	public void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.callalio.xueyiwork.teacher.DataDetailsActivity");
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		// Registered through activityContext, which is this activity; onDestroy unregisters with
		// the same context.
		activityContext.registerReceiver(closeReceiver, intentFilter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ero_btn_back: // 返回
			finish();
			break;
		case R.id.ero_btn_settings:
			MoreMenuPopup popupMenu = new MoreMenuPopup(this);
			popupMenu.hideActionViews();
			popupMenu.toggle(v);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with pageEnd and pauseStats in onPause.
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	/*****************************************************************
	函数名称：onDestroy
	功能说明：取消注册和移除Activity
	参	 数：无
	返 回 值：无
	*****************************************************************/
	@Override
	protected void onDestroy() {
		activityContext.unregisterReceiver(closeReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
