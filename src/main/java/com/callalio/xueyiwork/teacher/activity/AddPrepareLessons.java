/*
 * Shows a screen of twenty-three tappable preparation tags under a shared title bar. onCreate sets
 * the layout, adds the activity to the application-wide list, registers a broadcast receiver and
 * then wires the views. onDestroy undoes the receiver and the list entry. All the tags share one
 * AddPrepareLessonsClickListener, while the title bar's back and more buttons go to this
 * activity's own onClick.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

/**
 * ClassName: AddPrepareLessons
 * Description: 添加备课
 */
public class AddPrepareLessons extends Activity implements OnClickListener {
	private Context context;

	/**
	 * A single listener instance, built with this activity, serves every tag, so any per-tag
	 * difference has to come from the View passed to its onClick.
	 */
	private View.OnClickListener clickListener = new AddPrepareLessonsClickListener(this);
	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so the
	 * receiver already exists when registerPrepareReceiver hands it to the system.
	 */
	private BroadcastReceiver receiver = new PrepareLessonsReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903069);
		XyApplication.getInstance().addActivity(this);
		context = this;
		
		// This registration pairs with the one unregisterReceiver call in onDestroy. If it were
		// skipped or made conditional, that call would throw IllegalArgumentException for a
		// receiver that was never registered.
		registerPrepareReceiver();
		initViews();
	}
	
	/**
	 * Covers two actions, the add-lessons broadcast and the back-to-home broadcast; what each one
	 * triggers is decided inside PrepareLessonsReceiver.
	 */
	private void registerPrepareReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.callalio.xueyiwork.teacher.addPrepareLessons");
		intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
		registerReceiver(receiver, intentFilter);
	}

	private void initViews() {
		findViewById(R.id.iv_title_back).setOnClickListener(this);
		((Button) findViewById(R.id.tv_title_right)).setVisibility(View.GONE);
		findViewById(R.id.iv_title_right).setOnClickListener(this);
		
		TextView textView = (TextView) findViewById(R.id.tv_title);
		textView.setText(getString(2131230739));
		
		// Every tag id must exist in the layout set in onCreate. A missing id makes findViewById
		// return null, and the matching setOnClickListener call below would then throw
		// NullPointerException.
		TextView prepareTag_1 = (TextView) findViewById(R.id.tv_prepareTag_1);
		TextView prepareTag_2 = (TextView) findViewById(R.id.tv_prepareTag_2);
		TextView prepareTag_3 = (TextView) findViewById(R.id.tv_prepareTag_3);
		TextView prepareTag_4 = (TextView) findViewById(R.id.tv_prepareTag_4);
		TextView prepareTag_5 = (TextView) findViewById(R.id.tv_prepareTag_5);
		TextView prepareTag_6 = (TextView) findViewById(R.id.tv_prepareTag_6);
		
		TextView prepareTag_7 = (TextView) findViewById(R.id.tv_prepareTag_7);;
		TextView prepareTag_8 = (TextView) findViewById(R.id.tv_prepareTag_8);
		TextView prepareTag_9 = (TextView) findViewById(R.id.tv_prepareTag_9);
		
		TextView prepareTag_10 = (TextView) findViewById(R.id.tv_prepareTag_10);
		TextView prepareTag_11 = (TextView) findViewById(R.id.tv_prepareTag_11);
		TextView prepareTag_12 = (TextView) findViewById(R.id.tv_prepareTag_12);
		TextView prepareTag_13 = (TextView) findViewById(R.id.tv_prepareTag_13);
		TextView prepareTag_14 = (TextView) findViewById(R.id.tv_prepareTag_14);
		TextView prepareTag_15 = (TextView) findViewById(R.id.tv_prepareTag_15);
		
		TextView prepareTag_16 = (TextView) findViewById(R.id.tv_prepareTag_16);
		TextView prepareTag_17 = (TextView) findViewById(R.id.tv_prepareTag_17);
		TextView prepareTag_18 = (TextView) findViewById(R.id.tv_prepareTag_18);
		TextView prepareTag_19 = (TextView) findViewById(R.id.tv_prepareTag_19);
		TextView prepareTag_20 = (TextView) findViewById(R.id.tv_prepareTag_20);
		TextView prepareTag_21 = (TextView) findViewById(R.id.tv_prepareTag_21);
		TextView prepareTag_22 = (TextView) findViewById(R.id.tv_prepareTag_22);
		TextView prepareTag_23 = (TextView) findViewById(R.id.tv_prepareTag_23);
		
		prepareTag_1.setOnClickListener(clickListener);
		prepareTag_2.setOnClickListener(clickListener);
		prepareTag_3.setOnClickListener(clickListener);
		prepareTag_4.setOnClickListener(clickListener);
		prepareTag_5.setOnClickListener(clickListener);
		prepareTag_6.setOnClickListener(clickListener);
		
		prepareTag_7.setOnClickListener(clickListener);
		prepareTag_8.setOnClickListener(clickListener);
		prepareTag_9.setOnClickListener(clickListener);
		
		prepareTag_10.setOnClickListener(clickListener);
		prepareTag_11.setOnClickListener(clickListener);
		prepareTag_12.setOnClickListener(clickListener);
		prepareTag_13.setOnClickListener(clickListener);
		prepareTag_14.setOnClickListener(clickListener);
		prepareTag_15.setOnClickListener(clickListener);
		
		prepareTag_16.setOnClickListener(clickListener);
		prepareTag_17.setOnClickListener(clickListener);
		prepareTag_18.setOnClickListener(clickListener);
		prepareTag_19.setOnClickListener(clickListener);
		prepareTag_20.setOnClickListener(clickListener);
		prepareTag_21.setOnClickListener(clickListener);
		prepareTag_22.setOnClickListener(clickListener);
		prepareTag_23.setOnClickListener(clickListener);

	}
	
	@Override
	public void onClick(View v) {
		// Only the two title-bar ids arrive here; tag taps go to clickListener instead.
		switch (v.getId()) {
			case R.id.iv_title_back:
				finish();
				break;
			case R.id.iv_title_right:
				@SuppressWarnings("static-access")
				MoreMenuPopup popup =new MoreMenuPopup((Activity)context);
				popup.toggle(v);
                popup.hideActionViews();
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
		// The analytics end calls come before super.onPause, mirroring onResume where the start
		// calls follow super.onResume, so tracking spans only the foreground period.
		AnalyticsTracker.pageEnd(this.getClass().getName());
		AnalyticsTracker.pauseStats(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

}
