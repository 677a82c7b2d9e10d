/*
 * Shows three homework-related fragments as swipeable tabs: initViews builds a
 * ViewDataPagerAdapter over the support fragment manager, sets it on the TouchViewPager and binds
 * a TabPageIndicator to that pager. The activity registers itself with the XyApplication instance
 * and registers a HomeReceiver for the back-to-home action in onCreate, and undoes both in
 * onDestroy, so each pair of calls must stay matched. The title bar has a back area that finishes
 * the activity and a right button that opens the more-menu popup.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.homework.HomeworkDataListFragment;
import com.callalio.xueyiwork.teacher.homework.HomeworkListViewFragment;
import com.callalio.xueyiwork.teacher.homework.TeachingListFragment;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;
import com.callalio.xueyiwork.teacher.view.TouchViewPager;

public class ViewDataActivity extends FragmentActivity implements View.OnClickListener {
	public Context context;
	private TouchViewPager viewPager;
	private TabPageIndicator tabIndicator;
	private ViewDataPagerAdapter pagerAdapter;
	// 子fragment
	public HomeworkDataListFragment dataStore;
	public TeachingListFragment cacheStore;
	public HomeworkListViewFragment recordStore;
	// 页卡索引值
	private final int firstTabIndex = 0;
	private final int secondTabIndex = 1;
	private final int thirdTabIndex = 2;
	// 返回首页广播接收器
	private BroadcastReceiver homeReceiver = new HomeReceiver(this);

	// 生命周期
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_data);
		XyApplication.getInstance().addActivity(this);
		context = ViewDataActivity.this;
		// The receiver is registered before initViews runs. onDestroy unregisters this same field
		// object, and unregisterReceiver only accepts the instance that was registered.
		registerHomeReceiver(); // 注册广播
		initViews();
	}

	public void registerHomeReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// Only this custom action reaches HomeReceiver, which is given this activity when it is
		// constructed.
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(homeReceiver, intentFilter);
	}

	// 布局
	private void initViews() {
		// The full-screen flag is set on the window after setContentView, which hides the status
		// bar for this screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Button homeButton = (Button) findViewById(R.id.button_back_home);
		homeButton.setVisibility(View.GONE);
		// 右侧更多菜单键
		Button moreButton = (Button) findViewById(R.id.btn_right);
		moreButton.setOnClickListener(ViewDataActivity.this);
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(getString(R.string.view_datastore));
		LinearLayout backButton = (LinearLayout) findViewById(R.id.layout_back);
		backButton.setOnClickListener(ViewDataActivity.this);		
		viewPager = (TouchViewPager) findViewById(R.id.pager);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		pagerAdapter = new ViewDataPagerAdapter(ViewDataActivity.this, this.getSupportFragmentManager());
		// The adapter must be on the pager before setViewPager is called, because the indicator
		// builds its tabs from the pager's adapter.
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_back:
			finish();
			break;
		case R.id.btn_right:
			MoreMenuPopup morePopup = new MoreMenuPopup(this);
			// A new popup is built on every tap. hideActionViews is called before toggle, and
			// toggle is given the tapped button.
			morePopup.hideActionViews();
			morePopup.toggle(v);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(ViewDataActivity.this);
	}

	@Override
	protected void onPause() {
		// Page tracking ends before super.onPause, mirroring onResume where it starts after
		// super.onResume, so each resume and pause pair brackets one visit.
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(ViewDataActivity.this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(homeReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
