/*
 * Shows the home screen as four fragments in a ViewPager paired with a four-button RadioGroup tab
 * bar. Tab clicks move the pager through onClick, and the pager also gets a PageChangeListener
 * built from this activity. onCreate registers one broadcast receiver and builds the pager,
 * opening on the tab index passed in the launching intent. Every onResume runs an update check
 * that is gated by a key stored in preferences. Back-key releases are intercepted: the first one
 * shows a toast, and a later one, while the static flag is still set, moves the task to the
 * background.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.homework.HomeworkFragment;
import com.callalio.xueyiwork.teacher.homework.MyCenterFragment;
import com.callalio.xueyiwork.teacher.homework.PrepareLessonsFragment;
import com.callalio.xueyiwork.teacher.homework.VideoSelectFragment;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.AppInfoUtil;
import com.callalio.xueyiwork.teacher.util.AppUpdater;
import com.callalio.xueyiwork.teacher.util.DeviceUtil;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 主页Activity
*/
public class MainFragActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Static reference to the most recently created instance, assigned in onCreate, so other code
	 * can reach the activity without being handed a Context.
	 */
	public static MainFragActivity instance;
	/**
	 * Static, so all instances share it; true means a first back release has already been seen and
	 * the next one sends the task to the background.
	 */
	static Boolean backPressed = false;
	ViewPager viewPager;
	Context context;
	/**
	 * The order of the adds in initViews fixes the page order, from HomeworkFragment at index 0 to
	 * MyCenterFragment at index 3, matching tabButtons index for index.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private RadioGroup tabGroup;
	/**
	 * Holds the same indexes as fragments, so a page number and a tab position can be used
	 * interchangeably.
	 */
	private List<RadioButton> tabButtons;
	private String updateTime;
	private AppUpdater updater;
	private BroadcastReceiver receiver = new MainBroadcastReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		XyApplication.getInstance().addActivity(MainFragActivity.this);
		context = this;
		instance = this;
		// Registered before the views are built; onDestroy unregisters the same receiver object,
		// which must have been registered for that call to succeed.
		registerReceivers();
		initViews();
	}

	private void initViews() {
		HomeworkFragment homeworkFrag = new HomeworkFragment();
		PrepareLessonsFragment prepareFrag = new PrepareLessonsFragment();
		VideoSelectFragment videoSelectFrag = new VideoSelectFragment();
		MyCenterFragment myCenterFrag = new MyCenterFragment();
		fragments.add(homeworkFrag);
		fragments.add(prepareFrag);
		fragments.add(videoSelectFrag);
		fragments.add(myCenterFrag);
		Intent intent = getIntent();
		// The default of 0 opens the first tab; the value must be 0 to 3 because selectTab indexes
		// tabButtons with it.
		int itemNum = intent.getIntExtra("itemNum", 0);// 根据跳转过来的itemNum加载底部tab
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		RadioButton tabButton1 = (RadioButton) findViewById(R.id.radioButton1);
		tabButton1.setOnClickListener(this);
		RadioButton tabButton2 = (RadioButton) findViewById(R.id.radioButton2);
		tabButton2.setOnClickListener(this);
		RadioButton tabButton3 = (RadioButton) findViewById(R.id.radioButton3);
		tabButton3.setOnClickListener(this);
		RadioButton tabButton4 = (RadioButton) findViewById(R.id.radioButton4);
		tabButton4.setOnClickListener(this);
		tabButtons = new ArrayList<RadioButton>();
		tabButtons.add(tabButton1);
		tabButtons.add(tabButton2);
		tabButtons.add(tabButton3);
		tabButtons.add(tabButton4);
		viewPager.setAdapter(new FragmentListPagerAdapter(this,
				getSupportFragmentManager(), fragments));
		// With four pages, a limit of 4 keeps every other page alive, so switching tabs never
		// tears down a fragment's view.
		viewPager.setOffscreenPageLimit(4);// 设置界面缓存数
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Both calls are needed, because selectTab only checks the radio button and setCurrentItem
		// only moves the pager.
		selectTab(itemNum);
		viewPager.setCurrentItem(itemNum);// 根据跳转过来的itemNum加载底部tab
	}

	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.HomeworkFragActivity");
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		filter.addAction("com.callalio.xueyiwork.teacher.FORCE_UPDATA");
		registerReceiver(receiver, filter);
	}

	/** 自动更新 */
	private void checkUpdate() {
		// Uses characters 4 to 7 of the current time string as the comparison key; an update is
		// skipped only when the stored key equals this slice.
		String currentTime = DeviceUtil.getCurrentTime().substring(4, 8);
		updateTime = PrefsHelper.getString2("xueyiteacher_UpdateTime");
		// An empty stored key (nothing saved yet) or a different key falls into the else branch;
		// only an exact match does nothing.
		if (!updateTime.equals("") && updateTime.equals(currentTime)) {
		} else {
			// 更新时间不一致，进行应用升级
			updater = new AppUpdater(this, AppInfoUtil.getVersionName(this));
			// The updater is created just before this call, so performUpdate never sees a null
			// updater when reached from here.
			performUpdate(currentTime);
		}
	}
	
	private void performUpdate(String currentTime) {
		// 有网络，就保存更新日期，进行应用升级
		if (NetworkUtil.isNetworkAvailable(MainFragActivity.this)) {
			// The key is saved only when the network is available, so an offline resume keeps the
			// old key and the next online resume checks again; isRunning stops a second check on
			// the same updater.
			PrefsHelper.putString2("xueyiteacher_UpdateTime", currentTime);
			if (!updater.isRunning())
				updater.startCheck();
		}
	}
	
	/**
	 * 用于设置底栏选中
	 * @param page
	 */
	void selectTab(int page) {
		// A page outside 0 to 3 throws IndexOutOfBoundsException; RadioGroup.check takes the
		// button's view id, not its index.
		int id = tabButtons.get(page).getId();
		tabGroup.check(id);
	}

	@Override
	public void onClick(View v) {
		// indexOf gives the clicked button's position, 0 to 3, because only the four tab buttons
		// use this listener, and that position doubles as the page number.
		int page = tabButtons.indexOf(v);
		viewPager.setCurrentItem(page);
		selectTab(page);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isBack = true;
		// Only the release of the back key is handled here, and it never reaches super, so the
		// default back action does not finish the activity; other keys, including the back
		// press-down, go through normal dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			handleBackPress();
		} else {
			isBack = super.dispatchKeyEvent(event);
		}
		return isBack;
	}
	
	private void handleBackPress() {
		if (!backPressed) {
			// Example: the first release sets the flag and shows the toast, and a second release
			// before the task scheduled 2000 ms later runs finds the flag set and moves the task
			// back.
			backPressed = true;
			Toast.makeText(MainFragActivity.this,
					getString(R.string.press_again_to_exit_app), Toast.LENGTH_SHORT).show();
			Timer reset = new Timer();
			// A new Timer is created for each first press, and the task is given this activity.
			reset.schedule(new ResetMainFlagTask(this), 2000);
		} else {
			// 将应用退到后台
			moveTaskToBack(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(MainFragActivity.this);
		// Runs on every resume, not only on creation, so returning to this screen can start an
		// update check.
		checkUpdate();
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(MainFragActivity.this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// The static notification manager can be null, so it is checked before cancelAll.
		if (DownloadService.notificationManager != null) {
			DownloadService.notificationManager.cancelAll();
		}
		MainFragActivity.this.stopService(new Intent(MainFragActivity.this,
				DownloadService.class));
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(MainFragActivity.this);
		super.onDestroy();
	}
}
