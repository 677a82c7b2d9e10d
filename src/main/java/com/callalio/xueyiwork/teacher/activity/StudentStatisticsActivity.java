/*
 * Shows one student's statistics per ViewPager page and lets the teacher swipe through the
 * students of one homework assignment. onCreate registers the back-home receiver, reads the tapped
 * position and score list from the Intent and the student and homework fields from preferences,
 * builds the pager, then starts a load thread. Swiping onto the last index of a page, or back to
 * index 0 while earlier pages exist, starts another load in that direction. The page counters, the
 * direction flag and the two one-shot refresh flags are package-visible, and the pager adapter,
 * page listener, load thread and handler each receive this activity.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.StudentStatisticsBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.ArrayList;
import java.util.List;

public class StudentStatisticsActivity extends FragmentActivity implements
		View.OnClickListener {
	StudentStatisticsPagerAdapter pagerAdapter;
	ViewPager viewPager;
	ProgressBar progressBar;
	Context context;
	private TextView titleView;
	private String homeworkLevel;
	private String studentId;
	private String studentName;
	private int classId;
	String homeworkId;
	Integer homeworkAssignId;
	/**
	 * Students per server page, with 1-based page numbers: positions 0 to 999 are page 1 and
	 * position 1000 starts page 2.
	 */
	int pageSize = 1000;
	int position;
	int lastPosition = -1;
	int lastPage = 1;
	int firstPage = 1;
	List<StudentStatisticsBean> loadedStudents = new ArrayList<StudentStatisticsBean>();
	List<StudentStatisticsBean> scores;
	List<StudentStatisticsBean> studentList = new ArrayList<StudentStatisticsBean>();
	private final int codeZero = 0;
	private final int codeOne = 1;
	private final int codeTwo = 2;
	private final int codeThree = 3;
	private final int codeFour = 4;
	/**
	 * Static so markResultChecked can set it without an instance; while true, the more menu hides
	 * its check action, and onDestroy clears it.
	 */
	private static boolean checkResultShown = false;
	boolean sendDetailsOnExit = false;
	boolean needsReload = true;
	private boolean pageStartReached = false;
	private boolean pageEndReached = false;
	/**
	 * True when the pending load extends forward (lastPage was raised), false when it goes back
	 * (firstPage was lowered); it starts true for the first load.
	 */
	boolean loadingNextPage = true;
	boolean inResultMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_statistics);
		XyApplication.getInstance().addActivity(this);
		context = this;
		// Registered before anything else can fail so that onDestroy, which always unregisters it,
		// has a matching registration.
		registerBackHomeReceiver();
		// Must run before initViews, which sets the title from studentName.
		readIntentExtras();
		initViews();
		loadScores();
	}

	private String tag = "StudentStatisticsActivity";

	public void registerBackHomeReceiver() {
		// 设置广播的Action
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(backHomeReceiver, mFilter);
	}

	private BroadcastReceiver backHomeReceiver = new HomeReceiver(this);

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(studentName);
		LinearLayout backView = (LinearLayout) findViewById(R.id.btnBack);
		backView.setOnClickListener(this);
		Button otherTitleBg = (Button) findViewById(R.id.homeworkStat);
		otherTitleBg.setVisibility(View.GONE);
		Button moreButton = (Button) findViewById(R.id.btnMore);
		moreButton.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new StudentStatisticsPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new StudentStatisticsPageListener(
				this));
		progressBar = (ProgressBar) findViewById(R.id.progressRefresh);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		homeworkAssignId = intent.getIntExtra("HOMEWORK_ASSIGN_ID", 0);
		scores = (ArrayList<StudentStatisticsBean>) intent
				.getSerializableExtra("STUDENT_SCORE_LIST");
		// A missing extra gives -1; integer division then yields page 1, and (-1 + 1) % 1000 is 0,
		// so pageStartReached is set.
		position = intent.getIntExtra("POSITION", -1);
		// Example: position 2500 gives 2500 / 1000 + 1 = 3, so both firstPage and lastPage start
		// at page 3 and widen as pages are added.
		lastPage = position / pageSize + 1;
		firstPage = lastPage;
		// Boundary marks: position 999 sets pageStartReached, and positions 0 or 1000 set
		// pageEndReached; onPageChanged consumes each one once.
		if ((position + 1) % pageSize == 0) {
			pageStartReached = true;
		}
		if (position % pageSize == 0) {
			pageEndReached = true;
		}
		// Only the assignment id is written back, as a string; the student, homework and class
		// values are read from preferences rather than from the Intent.
		PrefsHelper.putString2("xueyiteacher_homeworkAssignId", homeworkAssignId + "");
		homeworkId = PrefsHelper.getString2("xueyiteacher_homeworkId");
		studentId = PrefsHelper.getString2("xueyiteacher_studentId");
		studentName = PrefsHelper.getString2("xueyiteacher_studentName");
		homeworkLevel = PrefsHelper.getString2("xueyiteacher_homeworkLevel");
		classId =PrefsHelper.getInt2("xueyiteacher_classId");
	}

	/**
	 * Receives the newly selected index, so studentList must already hold that many entries or get
	 * throws.
	 */
	final void onPageChanged(int position) {
		// studentList must already hold an entry at this position.
		String studentName = studentList.get(position).getStudentName();
		titleView.setText(studentName);
		if (pageStartReached) {
			pagerAdapter.notifyDataSetChanged();
			pageStartReached = false;
		}
		if (pageEndReached) {
			pagerAdapter.notifyDataSetChanged();
			pageEndReached = false;
		}
		// Loads forward only on the last index of a page and only when nothing past it is loaded.
		// Example: at 999 with 1000 students, 1000 <= 1000 fetches page 2; with 2000 loaded,
		// nothing is fetched.
		if ((position + 1) % pageSize == 0
				&& studentList.size() <= position + 1) {
			// Returns before changing any counter, so a later swipe to the same index can retry
			// the same page.
			if (!NetworkUtil.isNetworkAvailable(context)) {
				ToastUtil.show(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT);
				return;
			}
			loadingNextPage = true;
			lastPage++;
			progressBar.setVisibility(View.VISIBLE);
			// Swiping is disabled while the load runs, so the index can't move past the end of the
			// list.
			viewPager.setEnabled(false);
			loadScores();
		} else if (position == 0 && firstPage > 1) {
			if (!NetworkUtil.isNetworkAvailable(context)) {
				ToastUtil.show(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT);
				return;
			}
			loadingNextPage = false;
			firstPage--;
			progressBar.setVisibility(View.VISIBLE);
			viewPager.setEnabled(false);
			loadScores();
		}
	}

	/**
	 * Without network it only shows a toast; no thread starts and the progress bar is left as it
	 * is.
	 */
	final void loadScores() {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.show(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT);
		} else {
			new StudentStatisticsLoadThread(this).start();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// In result mode, back leaves that mode and refreshes the pages instead of closing.
			if (inResultMode == true) {
				inResultMode = false;
				pagerAdapter.notifyDataSetChanged();
			} else {
				// The broadcast goes out only once selectStudent has run, so a plain visit closes
				// without it.
				if (sendDetailsOnExit) {
					Intent intent = new Intent();
					intent.setAction("com.callalio.xueyiwork.teacher.DataDetailsActivity");
					sendBroadcast(intent);
				}
				finish();
			}
			break;
		case R.id.btnMore:
			MoreMenuPopup morePopup = new MoreMenuPopup(
					(Activity) context);
			morePopup.toggle(v);
			// The check action is offered only outside result mode and before markResultChecked
			// has been called.
			if (inResultMode == true || checkResultShown == true) {
				morePopup.hideActionViews();
			} else {
				morePopup.setActionText("核对扫描结果");
				morePopup.setActionListener(new StudentStatisticsDialogCallback(
						this, morePopup));
			}
			break;
		}
	}

	public static void markResultChecked() {
		checkResultShown = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		  // Only the first back event of a key press gets the custom handling; repeated events and
		  // all other keys go to the superclass.
		  if (keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0){
		   if (inResultMode == true) {
				inResultMode = false;
				pagerAdapter.notifyDataSetChanged();
			} else {
				if (sendDetailsOnExit) {
					Intent intent = new Intent();
					intent.setAction("com.callalio.xueyiwork.teacher.DataDetailsActivity");
					sendBroadcast(intent);
				}
				finish();
			}
		    result = true;
		  }
		  else {
		   result = super.onKeyDown(keyCode, event);
		  }
		  return result;
	}

	/**
	 * Jumps to the student with the given id. It resets the lists and flags, recomputes the
	 * position and page bounds as readIntentExtras does, then rebuilds the pager and reloads. If
	 * no score matches, position keeps its previous value.
	 */
	public void selectStudent(int studentId) {
		sendDetailsOnExit = true;
		// New list objects replace the old ones, so the lists no longer share contents with the
		// earlier ones.
		loadedStudents = new ArrayList<StudentStatisticsBean>();
		studentList = new ArrayList<StudentStatisticsBean>();
		needsReload = true;
		loadingNextPage = true;
		pageStartReached = false;
		pageEndReached = false;
		for (int i = 0; i < scores.size(); i++) {
			if (studentId == scores.get(i).getStudentId()) {
				position = i;
				break;
			}
		}
		lastPage = position / pageSize + 1;
		firstPage = lastPage;
		if ((position + 1) % pageSize == 0) {
			pageStartReached = true;
		}
		if (position % pageSize == 0) {
			pageEndReached = true;
		}
		// initViews creates a new adapter and page listener, so the pager starts over on the new
		// data.
		initViews();
		loadScores();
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
		// Cleared here because the static flag would otherwise outlive this screen and hide the
		// menu action on the next visit.
		checkResultShown = false;
		unregisterReceiver(backHomeReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	Handler handler = new StudentStatisticsHandler(this);
}
