/*
 * Lists the classes that ClassNameDatabase returns for a parent id and channel id taken from the
 * launching intent, and hands row taps to an item-click listener built with this activity. The
 * constructor creates the receiver, listener and handler. onCreate registers the receiver for two
 * actions and builds the list synchronously, and onDestroy unregisters it. Back finishes the
 * activity and the options button opens a MoreMenuPopup.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassNameInfo;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.database.ClassNameDatabase;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 备课中心-分类列表
 * 
 */
public class SoftPrepareLessonsVersion extends Activity implements
		View.OnClickListener {

	private String[] classNames;// 列表数据
	private List<Map<String, String>> dataList;// 列表数据
	private SimpleAdapter listAdapter;// 列表适配器
	private ListView listView;// 列表
	private TextView titleText;// 标题
	/**
	 * Read from the intent in initViews with a default of 0; together with channelId it selects
	 * which classes are listed.
	 */
	private int parentId = 0;
	private int channelId = 0;
	private final int firstMode = 0;
	private final int secondMode = 1;
	private int departmentId;
	private BroadcastReceiver refreshReceiver;
	Context context;
	String gradeName;
	String subjectClassName;
	private ClassNameDatabase dataDao;
	List<ClassNameInfo> classList;
	ProgressBar progressBar;
	private AdapterView.OnItemClickListener itemClickListener;
	Handler messageHandler;
	
	/**
	 * All three helpers receive this activity before onCreate runs, so each exists by the time
	 * initViews attaches the listener and registerReceivers registers the receiver.
	 */
	public SoftPrepareLessonsVersion() {
		refreshReceiver = new PrepareVersionReceiver(this);
		itemClickListener = new PrepareVersionItemClickListener(this);
		messageHandler = new PrepareVersionHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prepare_lessons_version);

		XyApplication.getInstance().addActivity(this);

		// 注册广播接收器
		context = SoftPrepareLessonsVersion.this;
		// Runs before initViews, so the receiver is active while the list is being built.
		registerReceivers();
		// 初始化
		initViews();
	}

	/**
	 * 注册广播接收器
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.addPrepareLessons");
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(refreshReceiver, filter);
	}

	@SuppressLint("ResourceAsColor")
	private void initViews() {
		((LinearLayout) findViewById(R.id.ll_back))
				.setOnClickListener(SoftPrepareLessonsVersion.this);
		((TextView) findViewById(R.id.tv_title))
				.setText(getString(R.string.prepare_lessons_title));
		((Button) findViewById(R.id.btn_back)).setVisibility(View.GONE);
		findViewById(R.id.btn_options).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_list_prepare_lessons);
		titleText = (TextView) findViewById(R.id.tv_prepare_lessons_list_title);
		progressBar = (ProgressBar) findViewById(R.id.prepare_lessons_waiting);
		dataDao = new ClassNameDatabase(this);
		dataList = new ArrayList<Map<String, String>>();
		// Missing int extras default to 0. gradeName and subjectClassName stay null when their
		// extras are missing.
		parentId = getIntent().getIntExtra("parentID", 0);
		channelId = getIntent().getIntExtra("channelID", 0);
		departmentId = getIntent().getIntExtra("DepartmentID", 0);
		gradeName = getIntent().getStringExtra("gradeName");
		subjectClassName = getIntent().getStringExtra("subjectClassName");
		
		classList = dataDao.queryClasses(parentId, channelId);
		classNames = new String[classList.size()];
		// Each row gets a map with the single key "className", and classNames keeps the same names
		// by position.
		for (int i = 0; i < classList.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("className", classList.get(i).getClassName());
			dataList.add(map);

			classNames[i] = classList.get(i).getClassName();
		}

		listAdapter = new SimpleAdapter(this, dataList,
				R.layout.prepare_lessons_list_item, new String[] { "className" },
				new int[] { R.id.tv_prepare_lessons_list_item_className });
		listView.setAdapter(listAdapter);
		// Loading above is synchronous, so the progress bar is hidden as soon as the adapter is
		// set.
		progressBar.setVisibility(View.GONE);
		// 为列表设置监听器
		listView.setOnItemClickListener(itemClickListener);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:// 左标题栏点击事件
			finish();
			break;
		case R.id.btn_options:// 右标题栏点击事件
			// The popup is built from the stored context, which is this activity, and its action
			// views are hidden after toggle shows it.
			MoreMenuPopup menu = new MoreMenuPopup((Activity) context);
			menu.toggle(v);
			menu.hideActionViews();
			break;
		}
	}

	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
	};
	
	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());;
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	};
	
	protected void onDestroy() {
		// Matches the registration in onCreate; unregistering a receiver that was never registered
		// would throw IllegalArgumentException.
		unregisterReceiver(refreshReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();

	};
}
