/*
 * Lists the teacher's classes. onCreate registers a receiver for the back-home broadcast, builds
 * the title bar and list views, and then calls loadUserClasses. loadUserClasses reads the user id
 * from preferences and, when online, starts LoadUserClassesThread with the activity.
 * SetActivityHandler takes the updates, keyed by the msg codes below. The title button opens
 * MoreMenuPopup with its action views hidden.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.UserClassBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class MySetActivity extends Activity implements View.OnClickListener {

	Context context;

	TextView titleView;
	ListView listView;
	ProgressBar loadingProgress;

	String userId;

	List<UserClassBean> userClasses = new ArrayList<UserClassBean>();

	/**
	 * Package-private like userClasses, so the thread and handler, which get the activity, can
	 * reach it.
	 */
	UserClassAdapter classAdapter;

	// 定义Handler对象
	Handler handler = new SetActivityHandler(this);
	// 定义常量
	private final int msgStart = 0;
	/**
	 * Handler codes 0 to 5, one per state of the load.
	 */
	private final int msgShowList = 1;
	private final int msgEmpty = 2;
	private final int msgFailed = 3;

	private final int msgRefresh = 4;
	private final int msgDone = 5;

	private BroadcastReceiver receiver = new MySetReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_set);

		XyApplication.getInstance().addActivity(this);

		// registerReceivers calls the activity's own registerReceiver, so it does not depend on
		// context, which is assigned on the next line.
		registerReceivers();
		context = this;
		initViews();

		// Must come after initViews: the offline path hides loadingProgress, which initViews
		// assigns.
		loadUserClasses();
	}

	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver, filter);
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		((LinearLayout) findViewById(R.id.about_icon_back))
				.setOnClickListener(this);
		Button download = (Button) findViewById(R.id.about_download);
		download.setVisibility(View.GONE);
		Button adds = (Button) findViewById(R.id.upload_title_btn);
		adds.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.about_content_title);
		title.setText(getString(R.string.tab_my_content_text2));

		titleView = (TextView) findViewById(R.id.teach_material_item_textview);

		listView = (ListView) findViewById(R.id.user_class_list);

		loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
	}

	private void loadUserClasses() {
		// Read before the connectivity check, so userId is set even when no load starts.
		userId = PrefsHelper.getString2("xueyiteacher_userId");

		if (!NetworkUtil.isConnected(context)) {
			ToastUtil.show(context,
					context.getString(R.string.network_failed),
					Toast.LENGTH_SHORT);
			// Offline, the progress bar is hidden and no thread starts, so the list stays empty.
			loadingProgress.setVisibility(View.GONE);
			return;
		}

		new LoadUserClassesThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_icon_back:
			finish();
			break;
		case R.id.upload_title_btn:
			// Action views are hidden, so this screen offers only the popup's other options.
			MoreMenuPopup popup = new MoreMenuPopup((Activity) context);
			popup.toggle(v);
			popup.hideActionViews();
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
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
