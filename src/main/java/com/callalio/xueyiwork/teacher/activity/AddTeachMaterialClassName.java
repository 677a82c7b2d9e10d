/*
 * Fills a shared list layout with class names for the TEACH_MATERIAL or TR_BOOK flow, titled from
 * the fromWhere preference. onCreate adds the activity to the application list, registers a
 * receiver for the add-teach-material and back-home broadcasts, finds the views and then starts
 * loading. Unlike the book and version screens, it checks no network state and reads no intent
 * extra before starting LoadClassNamesThread. onDestroy unregisters the receiver and removes the
 * activity from the list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesCategoryBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.List;

/**
 * Description: bank pager
 */
public class AddTeachMaterialClassName extends Activity implements
		OnClickListener {

	private final int defaultMode = 0, alternateMode = 1;
	private TextView titleView;
	List<QuesCategoryBean> categories;
	Context context;
	String pageTag = "BankPager";
	ListView listView;
	TextView tipView;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XyApplication.getInstance().addActivity(this);
		setContentView(2130903215);

		context = this;
		registerFilter();
		initViews();
		// This call comes last because it writes titleView, which initViews assigns.
		loadClassNames();
	}

	private void initViews() {
		findViewById(R.id.iv_title_back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		((Button) findViewById(R.id.tv_title_right)).setVisibility(View.GONE);
		findViewById(R.id.iv_title_right).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listview);
		tipView = (TextView) findViewById(R.id.tv_info);
		progressBar = (ProgressBar) findViewById(R.id.progress);
	}

	private void registerFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.callalio.xueyiwork.teacher.addTeachMaterial");
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver, intentFilter);
	}

	private void loadClassNames() {
		String fromWhere = PrefsHelper.getString2("xueyiteacher_fromWhere");
		// fromWhere must be non-null, since equals is called on it. Any other value keeps the
		// layout's default title.
		if (fromWhere.equals("TEACH_MATERIAL")) {
			titleView.setText(getResources().getString(2131230746));

		} else if (fromWhere.equals("TR_BOOK")) {
			titleView.setText(getResources().getString(2131230743));
		}
		// The thread receives only this activity. A new one starts on every onCreate, so a
		// recreated activity loads the list again.
		LoadClassNamesThread thread = new LoadClassNamesThread(this);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.iv_title_right:
			@SuppressWarnings("static-access")
			MoreMenuPopup popup = new MoreMenuPopup((Activity) context);
			popup.hideActionViews();
			popup.toggle(v);

			break;
		default:
			break;
		}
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

	/**
	 * This initializer runs at construction, so the receiver is ready before registerFilter runs
	 * in onCreate.
	 */
	private BroadcastReceiver receiver = new ClassNameReceiver(this);

	Handler handler = new AddClassNameHandler(this);

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
