/*
 * Lists the class names that ClassNameDatabase returns for a channel and department, and hands
 * taps on rows to an item-click listener built with this activity. onCreate registers a broadcast
 * receiver for two actions before building the list synchronously, and onDestroy unregisters it.
 * In the title bar, back finishes the activity and the options button opens a MoreMenuPopup.
 */
package com.callalio.xueyiwork.teacher.activity;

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
 */
public class SoftPrepareLessonsList extends Activity implements View.OnClickListener {
	
	/**
	 * Filled in the same order as dataList and classList, so a row position indexes all three.
	 */
	private String[] classNames;// 列表数据
	private List<Map<String, String>> dataList;// 列表数据
	private SimpleAdapter listAdapter;// 列表适配器
	private ListView listView;// 列表
	private TextView titleText;// 标题
	int channelId = 0;// 频道
	int departmentId = 0;// 学部
	List<ClassNameInfo> classList;// 班级列表
	private final int firstMode = 0;
	private final int secondMode = 1;
	/** 数据库访问接口*/
	ClassNameDatabase dataDao;
	/** 接收广播的广播接收器*/
	private BroadcastReceiver refreshReceiver = new PrepareLessonsReceiver(
			this);
	/** 上下文*/
	Context context;
	ProgressBar progressBar;
	/** 课件类型*/
	String subjectClassName;
	/** 监听器*/
	private AdapterView.OnItemClickListener itemClickListener = new PrepareLessonsItemClickListener(this);
	/** 列表信息处理*/
	Handler messageHandler = new PrepareGradeHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prepare_lessons_list);

		XyApplication.getInstance().addActivity(this);
		
		// Holds this activity itself; onClick casts it back to Activity for the popup.
		context = SoftPrepareLessonsList.this;
		
		// 注册接收器
		registerReceivers();
		
		// 初始化
		initViews();

	}
	
	/**
	 * 注册接收器
	 */
	private void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.addPrepareLessons");
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		// Stays registered for the whole activity lifetime and is paired with unregisterReceiver
		// in onDestroy.
		registerReceiver(refreshReceiver, filter);
	}

	/**
	 * 初始化控件
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		((LinearLayout) findViewById(R.id.ll_back))
				.setOnClickListener(SoftPrepareLessonsList.this);
		((TextView) findViewById(R.id.tv_title))
				.setText(getString(R.string.prepare_lessons_title));
		((Button) findViewById(R.id.btn_back)).setVisibility(View.GONE);
		findViewById(R.id.btn_options).setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.lv_list_prepare_lessons);
		titleText = (TextView) findViewById(R.id.tv_prepare_lessons_list_title);
		progressBar = (ProgressBar) findViewById(R.id.prepare_lessons_waiting);
		dataDao = new ClassNameDatabase(this);
		// getExtras() is dereferenced directly, so the launching intent must carry extras or this
		// throws NullPointerException.
		String channel = getIntent().getExtras().getString("channel");
		subjectClassName = getIntent().getExtras().getString(
				"subjectClassName");
		// A null or empty channel name skips the lookup and leaves channelId at 0.
		if (channel != null && !channel.equals(""))
			channelId = dataDao.queryChannelId(channel);// 频道id
		departmentId = getIntent().getIntExtra("DepartmentID", 0);// 学部id
		
		dataList = new ArrayList<Map<String, String>>();
		classList = dataDao.queryClassesByDepartment(0, channelId, departmentId);
		classNames = new String[classList.size()];
		for (int i = 0; i < classList.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("className", classList.get(i).getClassName());
			dataList.add(map);

			classNames[i] = classList.get(i).getClassName();
		}

		// Each row binds its map's "className" value onto the item's text view.
		listAdapter = new SimpleAdapter(this, dataList,
				R.layout.prepare_lessons_list_item, new String[] { "className" },
				new int[] { R.id.tv_prepare_lessons_list_item_className });
		listView.setAdapter(listAdapter);
		// The list is loaded synchronously just above, so the progress bar is hidden as soon as
		// the adapter is set.
		progressBar.setVisibility(View.GONE);
		// 为列表设置监听器
		listView.setOnItemClickListener(itemClickListener);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:// 左标题栏点击事件
			finish();
			break;
		case R.id.btn_options:// 右标题栏点击事件
			MoreMenuPopup mmp = new MoreMenuPopup((Activity) context);
			mmp.toggle(v);
			// Called after toggle, so the action views are hidden in the popup that toggle has
			// just shown.
			mmp.hideActionViews();
			break;
		}

	}

	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(this.getClass().getName());
		AnalyticsTracker.resumeStats(this);
		
	};
	

	protected void onPause() {
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	};
	
	protected void onDestroy() {
		// Matches the registration done in onCreate.
		unregisterReceiver(refreshReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();

	};
}
