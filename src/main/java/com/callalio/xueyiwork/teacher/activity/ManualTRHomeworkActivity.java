/*
 * Lets the user pick a teaching material from a spinner and then lists homework for it. onCreate
 * finds the views, registers a receiver for two broadcast actions and calls loadMaterials, which
 * starts LoadTeachMaterialThread when the network is available. fillMaterialSpinner binds the
 * materials list to the spinner, records the first entry's bank id, grade node id and type, and
 * calls loadHomework, which starts LoadTrHomeworkThread. The receiver and handler fields are both
 * built from this activity, and onDestroy unregisters the receiver.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.TRHomeworkBean;
import com.callalio.xueyiwork.teacher.bean.TeachMaterialBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 选题页面
*/
public class ManualTRHomeworkActivity extends Activity implements
		View.OnClickListener {

	Context context;
	private Spinner materialSpinner;
	ListView listView;
	ProgressBar progressBar;
	LinearLayout contentLayout;
	RelativeLayout emptyLayout;
	String userId;
	int materialType;
	List<TRHomeworkBean> homeworkList;
	/**
	 * Stays -1 until fillMaterialSpinner copies the first material's grade node id into it.
	 */
	int gradeNodeId = -1;
	List<String> gradeNames = null;
	/**
	 * Starts empty; fillMaterialSpinner binds and reads this list, so it must be filled before
	 * that call.
	 */
	List<TeachMaterialBean> materials = new ArrayList<TeachMaterialBean>();
	private final int stateIdle = 1, stateLoading = 2, stateEmpty = 1,
			stateLoaded = 2, stateError = 3, stateOffline = 4;
	private BroadcastReceiver receiver = new FinishReceiver(this);
	Handler handler = new ManualTRHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tr_homework);
		context = this;
		// Views are looked up before any load starts, because loadHomework shows progressBar and
		// fillMaterialSpinner uses materialSpinner.
		initViews();
		registerReceiver2();
		// When offline, only a toast is shown and no load thread starts.
		loadMaterials();// 课程
	}

	private void initViews() {
		((TextView)findViewById(R.id.headerTitle)).setText(getString(R.string.choose_questions_big_scanner));
		((Button) findViewById(R.id.rightButton)).setVisibility(View.GONE);
		findViewById(R.id.summaryButton).setOnClickListener(this);
		findViewById(R.id.backButton).setOnClickListener(this);
		materialSpinner = (Spinner) findViewById(R.id.materialList);// 课程选择
		listView = (ListView) findViewById(R.id.homeworkListView);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
	}

	// 注册完成扫描返回前一页面的广播
	public void registerReceiver2() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.callalio.xueyiwork.teacher.ScanAnswerActivity.finishActivity");
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver, filter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:// 返回
			finish();
			break;
		case R.id.summaryButton:
			// context is this activity, so the cast succeeds; a new popup is built on every click.
			MoreMenuPopup more = new MoreMenuPopup((Activity) context);
			more.toggle(view);
			more.hideActionViews();
			break;
		}
	}

	/** 加载课程列表 */
	public void loadMaterials() {
		// userId is read from preferences on each call and kept in a field for the loading work.
		userId = PrefsHelper.getString2("xueyiteacher_userId");
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.showToast(context,
					context.getString(R.string.please_check_network), 0);
		} else {
			new LoadTeachMaterialThread(this).start();
		}
	}
	
	/**
	 * 加载作业列表
	 */
	final void loadHomework(int gradeNodeId) {
		// The parameter shadows the gradeNodeId field, so the value passed, not the field, goes to
		// the thread.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.showToast(context,
					context.getString(R.string.please_check_network), 0);
		} else {
			// The progress bar is shown only when a load actually starts.
			progressBar.setVisibility(View.VISIBLE);
			new LoadTrHomeworkThread(this, gradeNodeId).start();
		}
	}

	final void fillMaterialSpinner() {
		TeachMaterialAdapter materialAdapter = new TeachMaterialAdapter(this,
				materials);
		materialSpinner.setAdapter(materialAdapter);
		// Index 0 is selected, with animation, before the item-selected listener is attached.
		materialSpinner.setSelection(0, true);
		if (materials != null) {
			materialSpinner
					.setOnItemSelectedListener(new TeachMaterialSelectListener(
							this));
			materialSpinner.setVisibility(View.VISIBLE);

			// 进入时，默认显示的是第一个课程
			TeachMaterialBean material = materials.get(0);
			// The bank id is stored in its string form, so an id of 12 is saved as "12".
			PrefsHelper.putString2("xueyiteacher_bankId", (material.getBankId()+""));
			gradeNodeId = material.getGradeNodeId();
			materialType = material.getType();
			// Homework for the first material loads at once, without waiting for a spinner
			// selection.
			loadHomework(gradeNodeId);
		} else {
			materialSpinner.setEnabled(false);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.pageStart(getClass().getName());
		AnalyticsTracker.resumeStats(ManualTRHomeworkActivity.this);
	}

	@Override
	protected void onPause() {
		AnalyticsTracker.pageEnd(getClass().getName());
		AnalyticsTracker.pauseStats(ManualTRHomeworkActivity.this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the receiver added in registerReceiver2.
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
