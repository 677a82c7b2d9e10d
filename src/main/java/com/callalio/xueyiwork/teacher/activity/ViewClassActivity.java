/*
 * Shows the students of a class in a TouchViewPager with a TabPageIndicator. onCreate registers
 * the back-home receiver, looks up the views and the stored user id, then starts a
 * ViewClassLoadThread if the network is available. The pager adapter, fragment list and student
 * list are package-visible fields left unfilled here, and the handler is built with this activity.
 * The more menu always opens with its action views hidden.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.viewpagerindicator.TabPageIndicator;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.homework.ClassStudentFragment;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.TouchViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewClassActivity extends FragmentActivity implements View.OnClickListener{
	TouchViewPager viewPager;
	TabPageIndicator tabIndicator;
	LinearLayout emptyView;
	ProgressBar loadingBar;
	Context context;
	ViewClassPagerAdapter pagerAdapter;
	/**
	 * Starts as an empty list, while students stays null until it is assigned.
	 */
	List<ClassStudentFragment> studentItems = new ArrayList<ClassStudentFragment>();
	List<ClassStudentBean> students;
	String userId;
	private final int codeZero = 0;
	private final int codeOne = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_class);
		XyApplication.getInstance().addActivity(this);
		// Registered in onCreate and always unregistered in onDestroy; the two calls must stay
		// paired.
		registerBackHomeReceiver();
		context = this;
		initViews();
		loadStudents();
	}
	
	public void registerBackHomeReceiver() {
		// 设置广播的Action
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(backHomeReceiver, mFilter);
	}
	
	private BroadcastReceiver backHomeReceiver = new HomeReceiver(this);

	private void initViews() {
		// Sets the window to full screen before the views are looked up.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
		LinearLayout backView = (LinearLayout) findViewById(R.id.btnBack);
		backView.setOnClickListener(this);
		Button titleStat = (Button) findViewById(R.id.homeworkStat);
		titleStat.setVisibility(View.GONE);
		Button moreButton = (Button) findViewById(R.id.btnMore);
		moreButton.setOnClickListener(this);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.view_class));
		viewPager = (TouchViewPager) findViewById(2131493206);
		tabIndicator = (TabPageIndicator) findViewById(R.id.tabIndicator);
		emptyView = (LinearLayout) findViewById(R.id.lastPage);
		loadingBar = (ProgressBar) findViewById(R.id.progressRefresh);
		// The user id is read once here and kept for the life of the screen.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
	}
	
	private void loadStudents() {
		// Without network the loading bar is hidden and a toast shown; nothing loads, and no retry
		// is scheduled here.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			loadingBar.setVisibility(View.GONE);
			ToastUtil.show(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT);
		} else {
			new ViewClassLoadThread(this).start();
		}
	}

	Handler handler = new ViewClassHandler(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnMore:
			MoreMenuPopup morePopup = new MoreMenuPopup(
					(Activity) context);
			morePopup.toggle(v);
			// Unlike the statistics screen, this menu never offers the extra action.
			morePopup.hideActionViews();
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
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate before the activity is removed from the
		// application's list.
		unregisterReceiver(backHomeReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
