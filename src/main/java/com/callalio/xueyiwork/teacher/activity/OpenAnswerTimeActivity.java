/*
 * Lets the teacher pick one of five open-answer settings shown as radio buttons. initViews reads
 * the stored setting number from preferences and checks the matching button. Clicking an option
 * broadcasts that option's display text on the setOpenAnswerTime action, saves its number and
 * closes the screen. A receiver for the backHomePage action is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.callalio.xueyiwork.teacher.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.callalio.xueyiwork.teacher.R;
import com.callalio.xueyiwork.teacher.constant.XyApplication;
import com.callalio.xueyiwork.teacher.util.AnalyticsTracker;
import com.callalio.xueyiwork.teacher.util.PrefsHelper;
import com.callalio.xueyiwork.teacher.view.MoreMenuPopup;

public class OpenAnswerTimeActivity extends Activity implements View.OnClickListener{
	private Context context;
	/**
	 * Starts at 1 and is overwritten by each option click just before it is saved as a string.
	 */
	private int selectedState = 1;
	/**
	 * The saved values are 1 to 5. The switch in initViews and the cases in onClick both rely on
	 * these numbers, so renumbering them changes how stored settings are read back.
	 */
	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	private final int stateFour = 4;
	private final int stateFive = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_answer_time_layout);
		
		XyApplication.getInstance().addActivity(this);
		context=this;
		registerReceiver5();
		initViews();
	}
	
	private BroadcastReceiver finishReceiver=new AnswerTimeReceiver(this);
    /**
     * 注册广播
     */
    public void registerReceiver5(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.callalio.xueyiwork.teacher.backHomePage");
        this.registerReceiver(finishReceiver, intentFilter);
    }

	private void initViews(){
		LinearLayout backBtn=(LinearLayout)this.findViewById(R.id.toHistoryBtn);
		backBtn.setOnClickListener(this);
		TextView title=(TextView)this.findViewById(R.id.schoolName);
		title.setText(getResources().getString(R.string.open_answer_title));
		Button nextBtn=(Button)this.findViewById(R.id.switchBtn);
		nextBtn.setVisibility(View.INVISIBLE);
		Button moreOptionBtn=(Button)this.findViewById(R.id.schoolMoreBtn);
		moreOptionBtn.setOnClickListener(this);
		
		RadioButton openOne=(RadioButton)this.findViewById(R.id.radio_one);
		RadioButton openFour=(RadioButton)this.findViewById(R.id.radio_four);
		RadioButton openThree=(RadioButton)this.findViewById(R.id.radio_three);
		RadioButton openTwo=(RadioButton)this.findViewById(R.id.radio_two);
		RadioButton openFive=(RadioButton)this.findViewById(R.id.radio_five);
		
		openOne.setOnClickListener(this);
		openFour.setOnClickListener(this);
		openThree.setOnClickListener(this);
		openTwo.setOnClickListener(this);
		openFive.setOnClickListener(this);
		
		/*
		 * Get the current setting work state
		 */
		String openAnswerState = PrefsHelper.getString2("xueyiteacher_openAnswerState");
		// An empty stored value is treated as 1, so the first option is checked. A number outside
		// 1 to 5 matches no case and leaves every button unchecked.
		if(openAnswerState.equals(""))
			openAnswerState = "1";
		switch(Integer.valueOf(openAnswerState))
		{
		case stateOne:
			openOne.setChecked(true);
			break;
		case stateTwo:
			openTwo.setChecked(true);
			break;
		case stateThree:
			openThree.setChecked(true);
			break;
		case stateFour:
			openFour.setChecked(true);
			break;
		case stateFive:
			openFive.setChecked(true);
			break;
		}
	
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setAction("com.callalio.xueyiwork.teacher.setOpenAnswerTime");
		
		// The button ids are not listed in number order: radio_four maps to stateFour, radio_three
		// to stateThree, and so on. Each option case then goes on to the broadcast after the
		// switch.
		switch (v.getId()) {
		case R.id.radio_one:
			selectedState = stateOne;
			// The broadcast carries the localized display text rather than the number; the number
			// is kept only in preferences.
			intent.putExtra("OPEN_ANSWER_TIME", getResources().getString(R.string.immediately_open));
			break;
		case R.id.radio_four:
			selectedState = stateFour;
			intent.putExtra("OPEN_ANSWER_TIME", getResources().getString(R.string.when_closes));
			break;
		case R.id.radio_three:
			selectedState = stateThree;
			intent.putExtra("OPEN_ANSWER_TIME", getResources().getString(R.string.at_fixedTime));
			break;
		case R.id.radio_two:
			selectedState = stateTwo;
			intent.putExtra("OPEN_ANSWER_TIME", getResources().getString(R.string.manual_open));
			break;
		case R.id.radio_five:
			selectedState = stateFive;
			intent.putExtra("OPEN_ANSWER_TIME", getResources().getString(R.string.ateverysubmit_open));
			break;
		// The more and back cases return early, so neither one broadcasts or saves, and the more
		// case also leaves the screen open.
		case R.id.schoolMoreBtn:
			MoreMenuPopup moreMenu=new MoreMenuPopup(this);
			moreMenu.hideActionViews();
			moreMenu.toggle(v);
			return;
		case R.id.toHistoryBtn:
			finish();
			return;
		}
		
		// The broadcast goes out before the number is saved, and then the screen closes.
		context.sendBroadcast(intent);
		PrefsHelper.putString2("xueyiteacher_openAnswerState", selectedState+"");
		finish();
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
		unregisterReceiver(finishReceiver);
		XyApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
