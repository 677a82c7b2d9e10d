/*
 * Starts homework correction: it lists students, opens the zxing CaptureActivity scanner, and
 * reacts to scan, manual-choice, finish and back-home broadcasts. onCreate binds views, registers
 * scanReceiver for five actions, then loads students on a LoadStudentsThread. loadCorrectionData
 * starts a LoadQuestionsThread for one assignment. Results come back through dataHandler and
 * scanReceiver, both built with this activity, which read its package-private fields. homeworkInfo
 * is static, so every instance shares it.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.ClassStudentBean;
import com.callalio.xueyiwork.teacher.bean.HomeworkCorrectBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.List;

public class CorrectHomeworkActivity extends Activity implements View.OnClickListener {

	/**
	 * These are the what codes for messages handled by dataHandler; keep the values distinct.
	 */
	private final int msgRefreshList = 3;
	private final int msgShowEmpty = 4;
	private final int msgShowError = 5;
	private final int msgDismissDialog = 6;

	Context activityContext;
	HomeworkCorrectBean correctBean;
	ListView studentListView;

	List<ClassStudentBean> studentList;

	ProgressDialog progressDialog;

	LinearLayout emptyLayout;

	ProgressBar loadingProgress;
	/**
	 * Static, so its value outlives this activity and is shared by all instances.
	 */
	public static String homeworkInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.correct_homework_activity);
		XyApplication.getInstance().addActivity(this);

		activityContext = this;

		initViews();

		registerScanReceiver();

		loadStudents();
	}

	/**
	 * scanReceiver is registered through activityContext, which onCreate has just set to this
	 * activity; onDestroy unregisters it through the same context.
	 */
	public void registerScanReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.google.zxing.client.android.receive.teacher");
		filter.addAction("com.google.zxing.client.android.receive.tutorial.book.teacher");
		filter.addAction("com.callalio.xueyiwork.teacher.manual.choose");
		filter.addAction("com.callalio.xueyiwork.teacher.ScanAnswerActivity.finishActivity");
		filter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		activityContext.registerReceiver(scanReceiver, filter);
	}

	private void initViews() {
		// The same local first hides header_btn_action and is then reused to hold header_btn_more.
		Button more = (Button) findViewById(R.id.header_btn_action);
		more.setVisibility(View.GONE);

		LinearLayout back = (LinearLayout) findViewById(R.id.header_ll_back);
		back.setOnClickListener(this);
		more = (Button) findViewById(R.id.header_btn_more);
		more.setOnClickListener(this);
		// 设置标题
		TextView headerText = (TextView) findViewById(R.id.header_tv_title);
		headerText.setText(getString(R.string.title_start_correction));

		emptyLayout = (LinearLayout) findViewById(R.id.correct_empty_ll);

		studentListView = (ListView) findViewById(R.id.select_student_lv);
		loadingProgress = (ProgressBar) findViewById(R.id.circular_progressBar);

	}

	/**
	 * Without network the progress bar is hidden along with the toast; loadCorrectionData leaves
	 * it unchanged in that case.
	 */
	public void loadStudents() {
		if (!NetworkUtil.isNetworkAvailable(activityContext)) {
			loadingProgress.setVisibility(View.GONE);
			ToastUtil.show(activityContext, activityContext.getString(R.string.tips_network_error), Toast.LENGTH_SHORT);
		} else {
			new LoadStudentsThread(this).start();
		}
	}

	void loadCorrectionData(String homeworkAssignId) {
		if (!NetworkUtil.isNetworkAvailable(activityContext)) {
			ToastUtil.show(activityContext, activityContext.getString(R.string.tips_network_error), Toast.LENGTH_SHORT);
		} else {
			new LoadQuestionsThread(this, homeworkAssignId).start();
		}
	}

	/**
	 * Gson writes the student list as a JSON array string, which replaces any list saved earlier
	 * under the same key.
	 */
	void saveStudentList(List<ClassStudentBean.Student> sudentList) {
		Gson gson = new Gson();
		String listString = gson.toJson(sudentList);

		PrefsHelper.putString2("xueyiteacher_correctStudentList", listString);
	}

	final void openScanner() {
		Intent intent = new Intent();
		// The FROM_TEACHER value travels to CaptureActivity as the FROM extra.
		intent.putExtra("FROM", "FROM_TEACHER");
		intent.setClass(activityContext, CaptureActivity.class);
		activityContext.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_ll_back:
			finish();
			break;
		case R.id.header_btn_more:
			// The cast holds because onCreate sets activityContext to this activity.
			MoreMenuPopup pop = new MoreMenuPopup((Activity) activityContext);
			pop.toggle(v);
			// Here the action views are hidden after toggle, whereas CompleteCountActivity hides
			// them before showing the popup.
			pop.hideActionViews();
			break;
		default:
			break;
		}
	}

	/**
	 * Created at field initialisation, so it exists before onCreate starts any loading thread.
	 */
	Handler dataHandler = new CorrectHomeworkHandler(this);

	/**
	 * Built at field initialisation, so it is ready when registerScanReceiver runs in onCreate.
	 */
	private BroadcastReceiver scanReceiver = new CorrectHomeworkReceiver(this);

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
	public void onDestroy() {
		activityContext.unregisterReceiver(scanReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
