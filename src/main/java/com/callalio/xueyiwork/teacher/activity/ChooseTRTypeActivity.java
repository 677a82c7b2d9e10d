/*
 * Shows a list of resource categories that is loaded in the background. onCreate sets the layout,
 * registers a receiver for two actions, binds views and, when online, starts
 * ChooseTRTypeLoadThread. The list, the empty text, the progress layout and trTypes are
 * package-visible and never filled in this file, so the thread, dataHandler and receiver classes,
 * each built with this activity, can reach them. The receiver is unregistered in onDestroy.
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
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TRTypeBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.List;

/**
 * 选择对应资源类别界面
 */
public class ChooseTRTypeActivity extends Activity implements View.OnClickListener {
	Context context;
	
	ListView listView;
	TextView emptyText;
	
	/**
	 * Hidden right away when offline; otherwise it stays visible while the load thread runs.
	 */
	LinearLayout progressLayout;
	
	/**
	 * Not assigned in this file.
	 */
	List<TRTypeBean> trTypes;
	
	private final int typeA = 0;
	private final int typeB = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_review_list);
		XyApplication.getInstance().addActivity(this);
		
		// Runs before context is set; the receiver itself already exists, because field
		// initializers run before onCreate.
		registerReceivers();
		
		context = this;
		initViews();
		loadTypes();
	}

	private void registerReceivers() {
		IntentFilter intentfilter = new IntentFilter();
		// Both the add-material action and the back-home action are sent to one receiver.
		intentfilter.addAction("com.callalio.xueyiwork.teacher.addTeachMaterial");
		intentfilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		// 注册广播接收器
		registerReceiver(backHomeReceiver, intentfilter);
	}

	private void initViews() {
		LinearLayout backLayout = (LinearLayout) findViewById(R.id.frame_leftbtn_layout);
		backLayout.setOnClickListener(this);
		
		// This screen has no right-hand action, so the button is hidden.
		Button postInfoButton = (Button) findViewById(R.id.topbar_rightbtn);
		postInfoButton.setVisibility(View.GONE);
		
		Button moreActionBtn = (Button) findViewById(R.id.topbar_more_actionbtn);
		moreActionBtn.setOnClickListener(this);
		
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getString(R.string.task_review_choose_res_type));
		
		// No adapter or item listener is set here.
		listView = (ListView) findViewById(R.id.task_review_list);
		
		emptyText = (TextView) findViewById(R.id.exam_empty_text);
		
		progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
	}

	private void loadTypes() {
		if (!NetworkUtil.isConnected(context)) {
			progressLayout.setVisibility(View.GONE);
			ToastUtil.show(context, context.getString(R.string.load_failed_internet), Toast.LENGTH_SHORT);
		} else {
			// The thread receives this activity, so it can reach the views above.
			new ChooseTRTypeLoadThread(this).start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_leftbtn_layout:
			finish();
			break;
		case R.id.topbar_more_actionbtn:
			MoreMenuPopup moreMenuPopup = new MoreMenuPopup((Activity) context);
			// The popup's action views are hidden before it is toggled at the clicked button.
			moreMenuPopup.hideActionViews();
			moreMenuPopup.toggle(v);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName()); // 手动统计页面
		AnalyticsTracker.resumeStats(this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName()); // 统计页面
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}

	// ===========返回主页广播处理===============
	/**
	 * 广播接收器
	 */
	private BroadcastReceiver backHomeReceiver = new TRTypeReceiver(this);
	
	/**
	 * Built with this activity; it is package-visible so other classes in this package can post to
	 * it.
	 */
	Handler dataHandler = new ChooseTRTypeHandler(this);
	
	@Override
	protected void onDestroy() {
		// 取消注册广播接收器
		unregisterReceiver(backHomeReceiver);
		
		// The instance is fetched and discarded; removeActivity is called on the class.
		XyApplication.getInstance();
		XyApplication.removeActivity(this);
		super.onDestroy();
	}
}
