/*
 * Lists teaching-material versions for a chosen zone, using the same layout as the book and
 * class-name screens. The zone id comes from the launching intent's ID extra, while the bank id,
 * trType and fromWhere are read from preferences. fromWhere picks the title. With no network a
 * toast is shown; otherwise a LoadMaterialThread receives this activity and all four values. A
 * receiver for the add-teach-material and back-home broadcasts lives from onCreate to onDestroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.bean.QuesCategoryBean;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.NetworkUtil;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.util.ToastUtil;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

import java.util.List;

/**
 * Description: version pager
 */
public class AddTeachMaterialVersion extends Activity implements
		OnClickListener {

	private final int defaultMode = 0, alternateMode = 1;
	private TextView titleView;
	List<QuesCategoryBean> categories;
	Context context;
	String pageTag = "VersionPager";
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
        // This call must follow initViews because it writes titleView and may hide progressBar.
        loadVersions();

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

	private void loadVersions() {
        Intent intent = getIntent();
        // The two ids come from different sources: zoneID from this intent, and bankID from the
        // stored preference.
        String zoneID = intent.getStringExtra("ID");
        String bankID = PrefsHelper.getString2("xueyiteacher_bankId");
        String tr_type = PrefsHelper.getString2("xueyiteacher_trType");
        String fromWhere = PrefsHelper.getString2("xueyiteacher_fromWhere");

        // fromWhere must be non-null, since equals is called on it. A value outside the two
        // constants leaves the title unchanged.
        if (fromWhere.equals("TEACH_MATERIAL")) {
            titleView.setText(getResources().getString(2131230746));
        } else if (fromWhere.equals("TR_BOOK")) {
            titleView.setText(getResources().getString(2131230743));
        }
        // With no network, nothing is loaded and the progress bar is hidden so it does not spin
        // forever. Leaving this screen and reopening it is the only way to try again here.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            progressBar.setVisibility(View.GONE);
            ToastUtil.show(context, context.getString(2131230980), Toast.LENGTH_SHORT);
        } else {
            // The arguments fromWhere, zoneID, bankID and tr_type are all Strings, so swapping any
            // two of them still compiles. They must match the order of LoadMaterialThread's
            // constructor.
            LoadMaterialThread loadVersions = new LoadMaterialThread(this, fromWhere, zoneID, bankID, tr_type);
            loadVersions.start();
        }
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
	 * The receiver is created at construction, ahead of registerFilter in onCreate.
	 */
	private BroadcastReceiver receiver = new VersionReceiver(this);

	Handler handler = new AddVersionHandler(this);

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
        XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
