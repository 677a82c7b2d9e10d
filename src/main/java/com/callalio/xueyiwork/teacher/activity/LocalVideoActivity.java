/*
 * Shows two fragment tabs, a local video list and an upload view, in a full-screen ViewPager with
 * a tab indicator. It registers with greenrobot EventBus when created and unregisters when
 * destroyed. When an UploadVideoEvent arrives, it switches the pager to the second page and
 * refreshes the upload fragment's list.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.TabPageIndicator;
import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.event.UploadVideoEvent;
import com.callalio.xueyiwork.teacher.homework.LocalVideoListFragment;
import com.callalio.xueyiwork.teacher.homework.UploadVideoFragment;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.TouchViewPager;

import de.greenrobot.event.EventBus;

public class LocalVideoActivity extends FragmentActivity implements
		OnClickListener {
	private Context context;
	TouchViewPager viewPager;
	LocalVideoListFragment localVideoFragment;
	/**
	 * Kept as a field so that onEvent can call refreshList on this instance.
	 */
	UploadVideoFragment videoTabFragment;
	private final int firstTabIndex = 0;
	private final int secondTabIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_video);
		XyApplication.getInstance().addActivity(this);
		context = this;
		initViews();
		EventBus.getDefault().register(this);
	}

	private void initViews() {
		// Hides the status bar for this activity's window.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		TextView txtTitle = (TextView) findViewById(R.id.titlelayout_title_tv);
		txtTitle.setText(getString(R.string.local_video));
		((Button) findViewById(R.id.titlelayout_functionbtn))
				.setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.explanation_video_back))
				.setOnClickListener(this);
		((Button) findViewById(R.id.title_bar_ok_btn))
				.setVisibility(View.GONE);

		localVideoFragment = new LocalVideoListFragment();
		videoTabFragment = new UploadVideoFragment();
		viewPager = (TouchViewPager) findViewById(R.id.local_vp_id);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.local_video_indic);

		// Both fragments exist before the adapter is built from this activity. The indicator is
		// attached only after setAdapter because TabPageIndicator reads its tabs from the pager's
		// adapter.
		LocalVideoPagerAdapter adapter = new LocalVideoPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		indicator.setViewPager(viewPager);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.explanation_video_back:
			finish();
			break;
		}
	}

	/**
	 * EventBus finds this method by its onEvent name and calls it on the thread that posted the
	 * event. It selects page index 1, then reloads the upload list.
	 */
	public void onEvent(UploadVideoEvent event) {
		viewPager.setCurrentItem(secondTabIndex);
		videoTabFragment.refreshList();
	}

	// 统计时长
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
		// Balances the register call in onCreate; without it the bus would keep a reference to a
		// destroyed activity.
		EventBus.getDefault().unregister(this);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
