/*
 * Lists the teacher's prepared lessons grouped by subject. onCreate builds the views, calls
 * showLoading, then registers a receiver for the add-lessons and back-home broadcasts. showLoading
 * reads the user id from preferences and checks connectivity. It then rebuilds twelve empty
 * subject groups in divideBeans and starts PrepareLessonsLoadThread, which gets the activity to
 * fill them. The title button opens MoreMenuPopup with a PrepareLessonsAddListener, and
 * deletePrepareLessons starts PrepareLessonsDeleteThread; results reach PrepareLessonsHandler.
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
import com.callalio.xueyiwork.teacher.bean.PrepareLessonsDivideBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class MyPrepareLessons extends Activity implements View.OnClickListener {

	Context context;

	ListView listView;
	ProgressBar loadingProgress;
	LinearLayout contentLayout;

	String userId;

	/**
	 * Cleared together with divideBeans at the start of every showLoading, so each load starts
	 * from empty lists.
	 */
	List<PrepareLessonsDivideBean> displayList = new ArrayList<PrepareLessonsDivideBean>();
	// 按照科目分类的结构
	List<PrepareLessonsDivideBean> divideBeans = new ArrayList<PrepareLessonsDivideBean>();

	// 定义Handler对象
	Handler handler = new PrepareLessonsHandler(this);
	// 定义常量
	private final int msgStart = 1;
	private final int msgSubject2 = 2;
	private final int msgSubject3 = 3;
	private final int msgSubject4 = 4;
	private final int msgSubject5 = 5;
	private final int msgSubject6 = 6;
	private final int msgSubject7 = 7;
	private final int msgSubject8 = 8;
	private final int msgSubject9 = 9;
	private final int msgSubject10 = 10;
	private final int msgSubject11 = 11;
	private final int msgSubject12 = 12;

	/**
	 * Type codes 0 to 4, each defined as an offset from typeAll.
	 */
	private final int typeAll = 0;
	private final int typeSingle = typeAll + 1;
	private final int typeGroup = typeAll + 2;
	private final int typeOther = typeAll + 3;
	private final int typeExtra = typeAll + 4;

	private BroadcastReceiver receiver = new MyPrepareLessonsReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_prepare_lessons);

		XyApplication.getInstance().addActivity(this);

		context = this;
		initViews();

		// showLoading runs before registerReceivers, so the first load starts before any broadcast
		// can arrive.
		showLoading();
		registerReceivers();
	}

	public void registerReceivers() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.addPrepareLessons");
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		context.registerReceiver(receiver, filter);
	}

	final void showLoading() {
		loadingProgress.setVisibility(View.VISIBLE);
		// userId is read before the connectivity check, so it is set even when the load stops
		// offline.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		if (!NetworkUtil.isConnected(this)) {
			// When offline, the progress bar is hidden again and the lists keep their earlier
			// contents.
			loadingProgress.setVisibility(View.GONE);
			ToastUtil.show(context,
					context.getString(R.string.network_failed),
					Toast.LENGTH_SHORT);
			return;
		}
		// Clearing first means repeated calls always leave exactly twelve groups, not twelve more
		// each time.
		divideBeans.clear();
		displayList.clear();
		for (int i = 1; i <= 12; i++) {
			PrepareLessonsDivideBean bean = new PrepareLessonsDivideBean();
			bean.setSubjectId(i);
			// Each group starts with an empty lesson list, ready for the load thread to fill.
			bean.setPrepareLessonsBeanList(new ArrayList<>());
			divideBeans.add(bean);
		}
		new PrepareLessonsLoadThread(this).start();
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
		title.setText(getString(R.string.tab_my_content_text1));

		contentLayout = (LinearLayout) findViewById(R.id.content_linear_layout);
		listView = (ListView) findViewById(R.id.prepare_lessons_list);

		loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_icon_back:
			finish();
			break;
		case R.id.upload_title_btn:
			MoreMenuPopup popup = new MoreMenuPopup(this);
			popup.toggle(v);
			// The listener receives both the activity and the popup it acts for.
			popup.setActionListener(new PrepareLessonsAddListener(this, popup));
			break;
		}
	}

	/**
	 * Starts the delete thread with the given url, subject name and category name, but only when
	 * connected.
	 */
	final void deletePrepareLessons(String url0, String subjectName, String categoryName) {
		if (!NetworkUtil.isConnected(this)) {
			ToastUtil.show(this,
					getString(R.string.network_failed),
					Toast.LENGTH_SHORT);
			return;
		}
		new PrepareLessonsDeleteThread(this, url0, subjectName, categoryName)
				.start();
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
		// Unregistered through context, the same object that registered the receiver.
		context.unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
